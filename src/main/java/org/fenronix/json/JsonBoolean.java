package org.fenronix.json;

/**
 * Boolean implementage of {@link JsonObject}
 */
public final class JsonBoolean extends JsonObject {
	
	/**
	 * Hides JsonObject.NAN, so an unqualified NAN inside this class is null.
	 */
	static final JsonObject NAN = null;
	
	private boolean bool;
	
	/**
	 * Constant value of JSONBoolean.TRUE
	 */
	public static JsonBoolean TRUE = new JsonBoolean(true);
	/**
	 * Constant value of {@code JsonBoolean.FALSE}
	 */
	public static JsonBoolean FALSE = new JsonBoolean(false);
	
	/**
	 * Instantiates a boolean value
	 *
	 * @param b
	 *        a boolean value
	 */
	public JsonBoolean(boolean b) {
		this.bool = b;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is by value, so new JsonBoolean(true) equals TRUE.
		if (obj instanceof JsonBoolean) {
			return (((JsonBoolean) obj).bool == bool);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses Boolean's hash so that equal values hash alike.
		return (bool ? Boolean.TRUE : Boolean.FALSE).hashCode();
	}
	
	@Override
	public String toJsonString() {
		return String.valueOf(bool);
	}
}
