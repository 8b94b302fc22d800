/*
 * Wraps a Boolean as a JsonBoolean; any other input, null included, becomes false.
 */
package org.fenronix.json.utils;

import org.fenronix.json.JsonBoolean;

public class BooleanConverter implements JsonConverter<JsonBoolean> {

	public JsonBoolean convert(Object object) {
		if (object instanceof Boolean) {
			return new JsonBoolean((Boolean) object);
		} else {
			return new JsonBoolean(false);
		}
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { boolean.class, Boolean.class };
	}

}
