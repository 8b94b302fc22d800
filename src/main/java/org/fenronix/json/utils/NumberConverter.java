/*
 * Wraps any Number, boxed or primitive, in a JsonNumber; values of other types fail the cast.
 */
package org.fenronix.json.utils;

import org.fenronix.json.JsonNumber;

public class NumberConverter implements JsonConverter<JsonNumber> {

	public JsonNumber convert(Object object) {
		return new JsonNumber((Number) object);
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { byte.class, short.class, int.class, long.class, float.class, double.class,
				Number.class };
	}

}
