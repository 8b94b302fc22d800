/*
 * Turns Java arrays and other sequences of values into a JsonArray, picking the JsonArray
 * constructor from the input's runtime type. getAcceptTypes lists the same types that the convert
 * chain tests for.
 */
package org.fenronix.json.utils;

import java.util.Enumeration;
import java.util.Iterator;

import org.fenronix.json.JsonArray;

@SuppressWarnings("rawtypes")
public class ArrayConverter implements JsonConverter<JsonArray> {

	/**
	 * Primitive arrays are tested first because none of them is an Object[]. The isArray branch
	 * then takes any reference array, such as String[], which casts to Object[]. A null input
	 * fails every instanceof test and throws NullPointerException at getClass.
	 */
	public JsonArray convert(Object object) {
		if (object instanceof byte[]) {
			return new JsonArray((byte[]) object);
		} else if (object instanceof char[]) {
			return new JsonArray((char[]) object);
		} else if (object instanceof short[]) {
			return new JsonArray((short[]) object);
		} else if (object instanceof int[]) {
			return new JsonArray((int[]) object);
		} else if (object instanceof long[]) {
			return new JsonArray((long[]) object);
		} else if (object instanceof float[]) {
			return new JsonArray((float[]) object);
		} else if (object instanceof double[]) {
			return new JsonArray((double[]) object);
		} else if (object instanceof boolean[]) {
			return new JsonArray((boolean[]) object);
		} else if (object.getClass().isArray()) {
			return new JsonArray((Object[]) object);
		} else if (object instanceof Iterable) {
			return new JsonArray((Iterable) object);
		} else if (object instanceof Enumeration) {
			return new JsonArray((Enumeration) object);
		} else if (object instanceof Iterator) {
			return new JsonArray((Iterator) object);
		} else {
			// Any other input gives an empty JsonArray rather than an error.
			return new JsonArray();
		}
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { byte[].class, char[].class, short[].class, int[].class, long[].class,
				float[].class, double[].class, boolean[].class, Object[].class, Iterable.class, Enumeration.class,
				Iterator.class };
	}

}
