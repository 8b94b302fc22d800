/*
 * Turns any object into a JsonObject of its bean properties: it reads each property named by Beans
 * through reflection and puts the value into a map under the property name.
 */
package org.fenronix.json.utils;

import java.util.HashMap;
import java.util.Map;

import org.fenronix.json.JsonObject;
import org.fenronix.utils.Beans;
import org.fenronix.utils.Reflections;

public class ObjectConverter implements JsonConverter<JsonObject> {

	public JsonObject convert(Object object) {
		String[] properties = Beans.getPropertyNames(object.getClass());
		Map<CharSequence, Object> map = new HashMap<CharSequence, Object>();
		for (int i = 0; i < properties.length; i++) {
			try {
				// If reading a property throws, that property is left out and the remaining
				// properties are still read.
				map.put(properties[i], Reflections.get(object, properties[i]));
			} catch (Exception e) {
			}
		}
		return new JsonObject(map);
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { Object.class };
	}
}
