package org.fenronix.utils;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

public class Beans {

	private Beans() {
	}

	/**
	 * Names of the readable properties (getX or isX) of a bean class, without Object's own class.
	 */
	public static String[] getPropertyNames(Class<?> cls) {
		List<String> names = new ArrayList<String>();
		try {
			PropertyDescriptor[] descriptors = Introspector.getBeanInfo(cls, Object.class).getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getReadMethod() != null) {
					names.add(descriptors[i].getName());
				}
			}
		} catch (IntrospectionException e) {
		}
		return names.toArray(new String[names.size()]);
	}
}
