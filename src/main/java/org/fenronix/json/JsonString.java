package org.fenronix.json;

import org.fenronix.utils.Text;

/**
 *
 * String implementation of {@code JSONObject}, consisting of zero or more
 * Unicode characters (Java {@code char}).
 */
public final class JsonString extends JsonObject {
	
	/**
	 * Hides JsonObject.NAN, so an unqualified NAN inside this class is null.
	 */
	static final JsonObject NAN = null;
	
	private StringBuffer sequence;

    /**
     * Default constructor with an empty string.
     */
    public JsonString() {
        this("");
    }
	
	/**
	 * Constructs a {@code JSONString instance} with the initial sequence to
	 * represents the submitted CharSequence.
	 *
	 * @param obj
	 *        initial string as {@code CharSequence} object,
	 *        must not contains {@code null} reference
	 */
	public JsonString(Object obj) {
		super();
		
		this.sequence = new StringBuffer();
		// String.valueOf turns null into the text "null" and a char into a one-character string.
		this.sequence.append(String.valueOf(obj));
	}

	/**
	 * Returns the {@code char} value in this sequence at the specified index.
	 *
	 * @param index
	 *        index of the {@code char} value, an integer greater than or equal
	 *        to 0, and less than the length of this sequence
	 * @exception java.lang.IndexOutOfBoundsException
	 *            if the specified index is less than zero or greater than or
	 *            equal to the length of this sequence
	 * @return the {@code char} value at the specified position
	 * @see java.lang.StringBuffer#charAt(int)
	 */
	public char charAt(int index) {
		return sequence.charAt(index);
	}

	/**
	 * Returns the index within this string of the first occurrence of the
	 * specified substring.
	 *
	 * <pre>
	 * indexOf(JSONObject.valueOf("cd")) = 2
	 * indexOf(JSONObject.valueOf("a"))  = 0
	 * indexOf(JSONObject.valueOf("f"))  = -1
	 * </pre>
	 *
	 * @return the index of the first occurrence of the specified substring, or
	 *         -1 if there is no such occurrence.
	 * @see java.lang.StringBuffer#indexOf(String)
	 */
	public int indexOf(JsonString jsonStr) {
		// Searches for the other string's raw content; a null argument throws
		// NullPointerException.
		return sequence.indexOf(String.valueOf(jsonStr.sequence));
	}

	/**
	 * Returns the length of this string
	 *
	 * @see java.lang.StringBuffer#length()
	 */
	public int length() {
		return sequence.length();
	}

	/**
	 * Tells whether or not this string matches the given regular expression.
	 *
	 * @param regex
	 *            elected regular expression
	 * @return true if and only if, this string matches the given regular
	 *         expression
	 */
	public boolean match(String regex) {
		// The whole string must match: "12" matches "\\d+", "a12" does not.
		return sequence.toString().matches(regex);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof JsonString) {
			JsonString json = (JsonString) obj;
			// Compares content, since StringBuffer's own equals is identity.
			return json.sequence.toString().equals(this.sequence.toString());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Content hash, consistent with equals.
		return sequence.toString().hashCode();
	}

	@Override
	public String toJsonString() {
		// Content is passed through Text.escape before the double quotes are added.
		return "\"" + Text.escape(sequence) + "\"";
	}
}
