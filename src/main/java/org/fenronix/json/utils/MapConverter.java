/*
 * Builds a JsonObject from a Map; input that is not a Map throws ClassCastException at the cast.
 */
package org.fenronix.json.utils;

import java.util.Map;

import org.fenronix.json.JsonObject;

public class MapConverter implements JsonConverter<JsonObject> {

	public JsonObject convert(Object object) {
		return new JsonObject((Map<?, ?>) object);
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { Map.class };
	}

}
