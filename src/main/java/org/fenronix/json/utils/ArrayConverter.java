package org.fenronix.json.utils;

import java.util.Enumeration;
import java.util.Iterator;

import org.fenronix.json.JsonArray;

@SuppressWarnings("rawtypes")
public class ArrayConverter implements JsonConverter<JsonArray> {

	/**
	 * Primitive arrays are tested first because none of them can be cast to Object[]; a null
	 * object reaches getClass() and throws NullPointerException.
	 */
	public JsonArray convert(Object object) {
		if (object instanceof byte[]) {
			byte[] b = (byte[]) object;
			return new JsonArray(b);
		} else if (object instanceof char[]) {
			char[] c = (char[]) object;
			return new JsonArray(c);
		} else if (object instanceof short[]) {
			short[] s = (short[]) object;
			return new JsonArray(s);
		} else if (object instanceof int[]) {
			int[] i = (int[]) object;
			return new JsonArray(i);
		} else if (object instanceof long[]) {
			long[] l = (long[]) object;
			return new JsonArray(l);
		} else if (object instanceof float[]) {
			float[] f = (float[]) object;
			return new JsonArray(f);
		} else if (object instanceof double[]) {
			double[] d = (double[]) object;
			return new JsonArray(d);
		} else if (object instanceof boolean[]) {
			boolean[] b = (boolean[]) object;
			return new JsonArray(b);
		} else if (object.getClass().isArray()) {
			return new JsonArray((Object[]) object);
		} else if (object instanceof Iterable) {
			return new JsonArray((Iterable) object);
		} else if (object instanceof Enumeration) {
			return new JsonArray((Enumeration) object);
		} else if (object instanceof Iterator) {
			return new JsonArray((Iterator) object);
		} else {
			return new JsonArray();
		}
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { byte[].class, char[].class, short[].class, int[].class, long[].class,
				float[].class, double[].class, boolean[].class, Object[].class, Iterable.class, Enumeration.class,
				Iterator.class };
	}

}
