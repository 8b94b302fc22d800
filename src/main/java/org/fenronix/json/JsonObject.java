package org.fenronix.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.fenronix.json.lex.JsonConstant;
import org.fenronix.json.utils.ArrayConverter;
import org.fenronix.json.utils.BooleanConverter;
import org.fenronix.json.utils.CharSequenceConverter;
import org.fenronix.json.utils.DateConverter;
import org.fenronix.json.utils.JsonConverter;
import org.fenronix.json.utils.MapConverter;
import org.fenronix.json.utils.NumberConverter;
import org.fenronix.json.utils.ObjectConverter;
import org.fenronix.utils.Text;

/**
 *  A object that complies with the specification of JavaScript Object Notation
 *  (short for JSON)
 */
public class JsonObject implements JsonConstant {
	
	/**
	 * First character is a letter, $ or _; the rest may also be digits.
	 */
	private static final String PATTERN_ID = "^[\\$_a-zA-Z][0-9a-zA-Z_\\$]*$";
	/**
	 * Exponents need an explicit sign and fractions need leading digits: "-1.5e+3" matches, "1e3"
	 * and ".5" do not, and the empty string matches.
	 */
	private static final String PATTERN_NUMBER = "^((\\-)?(\\d+\\.)?(\\d+)([eE][\\+\\-]\\d+)?)?$";
	
	/**
	 * Constant value of {@code null}
	 */
	public static final JsonObject NULL = new JsonNull();
	/**
	 * Constant value of {@code NaN}(Not a Number)
	 */
	public static final JsonObject NAN = new NaN();

	// no defined property here
	// properties are reprensented by Map element
	private Map<CharSequence, JsonObject> members;
	
	/**
	 * Instantiates a object
	 */
	public JsonObject() {
		super();
		
		// A HashMap, so toJsonString lists properties in hash order, not insertion order.
		members = new HashMap<CharSequence, JsonObject>();
	}
	
	/**
	 * Instantiates a object
	 *
	 * @param map
	 *        a {@code Map} instance,
	 *        may be {@code null}
	 */
	public JsonObject(Map<?, ?> map) {
		this();
		
		if (map != null) {
			Iterator<?> it = map.keySet().iterator();

			while (it.hasNext()) {
				Object key = it.next();
				// Keys are stringified, so keys with the same string form overwrite each other and
				// a null key becomes "null".
				CharSequence prop = String.valueOf(key);
				JsonObject value = valueOf(map.get(key));

				members.put(prop, value);
			}
		}
	}

	/**
	 * Returns an iterator over the property names contained in this
	 * {@code JSONObject}. Removing through the iterator removes the
	 * corresponding property from this object.
	 *
	 * @see java.util.Map#keySet()
	 */
	public Iterator<CharSequence> getPropertyNames() {
		return members.keySet().iterator();
	}
	
	/**
	 * Returns value of this property by a given property name
	 *
	 * @param propertyName
	 *        property name
	 */
	public JsonObject get(CharSequence propertyName) {
		// Stored keys are Strings, so a lookup with another CharSequence such as StringBuilder
		// will not match; a missing name returns null, not NULL.
		return members.get(propertyName);
	}

	/**
	 * Returns JSON representation of a primitive {@code boolean} value
	 *
	 * @param primitive
	 *        a primitive {@code boolean} value
	 * @return {@link JsonBoolean} object of the value
	 */
	public static JsonObject valueOf(boolean primitive) {
		return new JsonBoolean(primitive);
	}
	
	/**
	 * Returns JSON representation of a primitive {@code byte} value
	 *
	 * @param primitive
	 *        a primitive {@code byte} value
	 * @return {@link JsonNumber} object of the value
	 */
	public static JsonObject valueOf(byte primitive) {
		return new JsonNumber(primitive);
	}
	
	/**
	 * Returns JSON representation of a primitive {@code short} value
	 *
	 * @param primitive
	 *        a primitive {@code short} value
	 * @return {@link JsonNumber} object of the value
	 */
	public static JsonObject valueOf(short primitive) {
		return new JsonNumber(primitive);
	}
	
	/**
	 * Returns JSON representation of a primitive {@code char} value
	 *
	 * @param primitive
	 *        a primitive {@code char} value
	 * @return {@link JsonString} object of the value
	 */
	public static JsonObject valueOf(char primitive) {
		return new JsonString(primitive);
	}
	
	/**
	 * Returns JSON representation of a primitive {@code int} value
	 *
	 * @param primitive
	 *        a primitive {@code int} value
	 * @return {@link JsonNumber} object of the value
	 */
	public static JsonObject valueOf(int primitive) {
		return new JsonNumber(primitive);
	}
	
	/**
	 * Returns JSON representation of a primitive {@code long} value
	 *
	 * @param primitive
	 *        a primitive {@code long} value
	 * @return {@link JsonNumber} object of the value
	 */
	public static JsonObject valueOf(long primitive) {
		return new JsonNumber(primitive);
	}
	
	/**
	 * Returns JSON representation of a primitive {@code float} value
	 *
	 * @param primitive
	 *        a primitive {@code float} value
	 * @return {@link JsonNumber} object of the value
	 */
	public static JsonObject valueOf(float primitive) {
		return new JsonNumber(primitive);
	}
	
	/**
	 * Returns JSON representation of a primitive {@code double} value
	 *
	 * @param primitive
	 *        a primitive {@code double} value
	 * @return {@link JsonNumber} object of the value
	 */
	public static JsonObject valueOf(double primitive) {
		return new JsonNumber(primitive);
	}
	
	/**
	 * Returns JSON representation of an object
	 *
	 * @param any
	 *        an object instance,
	 *        may be {@code null}
	 */
	public static JsonObject valueOf(Object any) {
		// Null maps to the shared NULL constant.
		if (any == null) {
			return NULL;
		}
		
		Class<?>[] classes = new Class[converters.keySet().size()];
		converters.keySet().toArray(classes);
		Class<?> moreAccurate = null;
		
		// pick the most specific registered type the object is assignable to
		for (int i = 0; i < classes.length; ++i) {
			if (classes[i].isAssignableFrom(any.getClass())) {
				if (moreAccurate == null) {
					moreAccurate = classes[i];
				}
				else if (moreAccurate.isAssignableFrom(classes[i])) {
					moreAccurate = classes[i];
				}
				else if (classes[i].isInterface() && !moreAccurate.isInterface()) {
					moreAccurate = classes[i];
				}
				else if (classes[i].isInterface() && moreAccurate.isInterface()) {
					moreAccurate = classes[i].getSimpleName().compareTo(moreAccurate.getSimpleName()) > 0 ? 
							classes[i]: moreAccurate;
				}
			}
		}
		
		// When no registered type is assignable, the lookup yields null and this call throws
		// NullPointerException.
		return converters.get(moreAccurate).convert(any);
	}

	public static boolean isNaN(JsonObject json) {
		// Anything unequal to itself (the NaN constants) is NaN. Numbers and booleans never are,
		// strings are unless they match PATTERN_NUMBER, arrays are if any element is, and
		// everything else is, including NULL and plain objects.
		if (!json.equals(json)) {
			return true;
		}
		else if (json instanceof JsonNumber || json instanceof JsonBoolean) {
			return false;
		}
		else if (json instanceof JsonString) {
			return !((JsonString)json).match(PATTERN_NUMBER);
		}
		else if (json instanceof JsonArray) {
			JsonArray ja = (JsonArray) json;

			for (JsonObject ele : ja.elements()) {
				if (JsonObject.isNaN(ele)) {
					return true;
				}
			}

			return false;
		}
		else {
			return true;
		}
	}
	
	public static boolean isFinite(JsonObject json) {
		// The infinity constants match by class in equals, so any instance of those types counts
		// as infinite.
		return !isNaN(json) && !json.equals(JsonNumber.POSITIVE_INFINITY) && !json.equals(JsonNumber.NEGATIVE_INFINITY);
	}
	
	/**
	 * Tests if a given string is a standard identifier name
	 */
	public static boolean isIdentifier(CharSequence id) {
		if (id == null) {
			return false;
		}
		
		String s = String.valueOf(id);
		
		// E.g. "_a1" passes, while "1a" and names in KEYWORDS fail.
		return s.matches(PATTERN_ID) && !isKeyword(s);
	}

	/**
	 * Tests if a given string is a reserved keyword
	 */
	public static final boolean isKeyword(String name) {
		if (name == null) {
			return false;
		}

		// Trimming means " if " is tested as "if".
		name = name.trim();

		if (KEYWORDS.contains(name)) {
			return true;
		}

		return false;
	}
	
	private static Map<Class<?>, JsonConverter<? extends JsonObject>> converters;
	
	static {
		// Runs after NULL and NAN are created, since static fields initialise in textual order.
		converters = new HashMap<Class<?>, JsonConverter<? extends JsonObject>>();

		register(new ArrayConverter());
		register(new BooleanConverter());
		register(new CharSequenceConverter());
		register(new DateConverter());
		register(new MapConverter());
		register(new NumberConverter());
		register(new ObjectConverter());
		// Registered last, so JsonObject.class maps to this identity converter even if an earlier
		// converter also accepts it.
		register(new JsonConverter<JsonObject>() {
			@Override
			public JsonObject convert(Object object) {
				// JsonObject values pass through as the same instance.
				return (JsonObject) object;
			}
			
			@Override
			public Class<?>[] getAcceptTypes() {
				return new Class[] {JsonObject.class};
			}
		});
	}
	
	public static void register(JsonConverter<? extends JsonObject> converter) {
		if (converter != null) {
			Class<?>[] classes = converter.getAcceptTypes();
			
			for (int i = 0; i < classes.length; i++) {
				// A later converter for the same type replaces the earlier one for every
				// subsequent valueOf call.
				converters.put(classes[i], converter);
			}
		}
	}
	
	/**
	 * Returns the JSON text of this object
	 */
	public String toJsonString() {
		StringBuffer sb = new StringBuffer();

		sb.append("{");

		Iterator<CharSequence> iterator = members.keySet().iterator();
		while (iterator.hasNext()) {
			CharSequence property = iterator.next();

			// Identifier-shaped names are written bare and the rest escaped in double quotes, e.g.
			// {a:1, "my key":true}; keywords are quoted.
			if (!isIdentifier(property)) {
				sb.append("\"").append(Text.escape(property)).append("\"");
			}
			else {
				sb.append(property);
			}
			sb.append(":");
			// String.valueOf calls toString, which delegates to toJsonString.
			sb.append(String.valueOf(members.get(property)));

			if (iterator.hasNext()) {
				sb.append(", ");
			}
		}

		sb.append("}");

		return sb.toString();
	}

	/**
	 * Returns a string representation of this object
	 */
	@Override
	public String toString() {
		return toJsonString();
	}
	
	private static final class JsonNull extends JsonObject {
		
		@Override
		protected Object clone() {
			// Returns itself so NULL stays a single instance.
			return this;
		}
		
		@Override
		public boolean equals(Object obj) {
			// Identity equality; isNaN treats NULL as NaN because it equals itself but matches no
			// numeric type.
			return obj == this;
		}
		
		@Override
		public String toJsonString() {
			return "null";
		}
	}
	
	private static final class NaN extends JsonObject {
		
		@Override
		public boolean equals(Object obj) {
			// Never equal, even to itself, which is the first test in isNaN.
			return false;
		}
		
		@Override
		public String toJsonString() {
			return "NaN";
		}
	}
}
