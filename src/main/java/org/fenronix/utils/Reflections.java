package org.fenronix.utils;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class Reflections {

	private Reflections() {
	}

	/**
	 * The value of a bean property, read through its read method.
	 *
	 * @throws NoSuchMethodException if the property has no read method
	 */
	public static Object get(Object bean, String property) throws Exception {
		PropertyDescriptor[] descriptors = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		for (int i = 0; i < descriptors.length; i++) {
			if (descriptors[i].getName().equals(property) && descriptors[i].getReadMethod() != null) {
				return descriptors[i].getReadMethod().invoke(bean);
			}
		}
		throw new NoSuchMethodException("no read method for " + property);
	}
}
