/*
 * Wraps any input as a JsonString and leaves the conversion to the JsonString constructor.
 */
package org.fenronix.json.utils;

import org.fenronix.json.JsonString;

public class CharSequenceConverter implements JsonConverter<JsonString> {

	public JsonString convert(Object object) {
		return new JsonString(object);
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { char.class, Enum.class, Character.class, CharSequence.class };
	}

}
