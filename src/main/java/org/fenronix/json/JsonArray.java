package org.fenronix.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 *
 * A collection of zero or more unnamed elements
 */
public final class JsonArray extends JsonObject {
	
	/**
	 * Hides JsonObject.NAN, so an unqualified NAN inside this class is null, not the NaN constant.
	 */
	static final JsonObject NAN = null;
	
	private List<JsonObject> elements;
	
	/**
	 * Constructs an empty {@code JSONArray}
	 */
	public JsonArray() {
		super();

		// Keeps insertion order and allows duplicates; elements are stored as given.
		elements = new ArrayList<JsonObject>();
	}

	/**
	 * Constructs a {@code JsonArray} with {@code Iterable}
	 *
	 * @param iterable
	 *        a {@code Iterable} instance,
	 *        may be {@code null}
	 */
	public JsonArray(Iterable<?> iterable) {
		this();

		if (iterable != null) {
			Iterator<?> i = iterable.iterator();
			while (i.hasNext()) {
				// Each item goes through valueOf, so null items become JsonObject.NULL and other
				// values use the registered converters.
				elements.add(valueOf(i.next()));
			}
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code Enumeration}
	 *
	 * @param enumeration
	 *        a {@code Enumeration} instance,
	 *        may be {@code null}
	 */
	public JsonArray(Enumeration<?> enumeration) {
		this();

		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				elements.add(valueOf(enumeration.nextElement()));
			}
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code Iterator}
	 *
	 * @param iterator
	 *        a {@code Iterator} instance,
	 *        may be {@code null}
	 */
	public JsonArray(Iterator<?> iterator) {
		this();

		if (iterator != null) {
			while (iterator.hasNext()) {
				elements.add(valueOf(iterator.next()));
			}
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code boolean[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code boolean} values
	 */
	public JsonArray(boolean... primitives) {
		// The primitive-array constructors read primitives.length directly, so a null array throws
		// NullPointerException; only the Object... constructor accepts null.
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code byte[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code byte} values
	 */
	public JsonArray(byte... primitives) {
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code char[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code char} values
	 */
	public JsonArray(char... primitives) {
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code short[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code short} values
	 */
	public JsonArray(short... primitives) {
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code int[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code int} values
	 */
	public JsonArray(int... primitives) {
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code long[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code long} values
	 */
	public JsonArray(long... primitives) {
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code float[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code float} values
	 */
	public JsonArray(float... primitives) {
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code double[]}
	 *
	 * @param primitives
	 *        an array of primitive typed {@code double} values
	 */
	public JsonArray(double... primitives) {
		this();

		for (int i = 0; i < primitives.length; i++) {
			elements.add(valueOf(primitives[i]));
		}
	}

	/**
	 * Constructs a {@code JsonArray} with {@code Object[]}
	 *
	 * @param objects
	 *        an array of {@code Object}
	 */
	public JsonArray(Object... objects) {
		this();

		// A null array gives an empty JsonArray; null items become JsonObject.NULL.
		if (objects != null) {
			for (int i = 0; i < objects.length; i++) {
				elements.add(valueOf(objects[i]));
			}
		}
	}

	/**
	 * Returns the backing list itself, so changes made through it change this array.
	 */
	public Collection<JsonObject> elements() {
		return elements;
	}
	
	/**
	 * Appends an element to the end of the array
	 *
	 * @param json
	 *        a not {@code null} {@code JSONObject}
	 */
	public void add(JsonObject json) {
		// Stored as given; toJsonString calls toJsonString on every element, so the element must
		// not be null.
		elements.add(json);
	}

	public void remove(JsonObject json) {
		// Removes only the first element equal by equals; the NaN constants never equal anything,
		// so they cannot be removed this way.
		elements.remove(json);
	}
	
	/**
	 * Removes an element from this array.
	 *
	 * @param index
	 *        an index number
	 * @exception java.lang.UnsupportedOperationException
	 *            If element removing is not supported by this collection
	 * @exception java.lang.IndexOutOfBoundsException
	 *            If the index is less than zero or greater than or equal to size of this array
	 * @see java.util.List#remove(int)
	 */
	public void remove(int index) throws UnsupportedOperationException, IndexOutOfBoundsException {
		elements.remove(index);
	}

	/**
	 * Returns an element of this array by an index number
	 *
	 * @param index
	 *        an index number
	 * @exception java.lang.IndexOutOfBoundsException
	 *            If the index is less than zero or greater than or equal to size of this array
	 * @see java.util.List#get(int)
	 */
	public JsonObject get(int index) throws IndexOutOfBoundsException {
		return elements.get(index);
	}

	/**
	 * Returns size of this array
	 *
	 * @return number of containing elements
	 * @see java.util.List#size()
	 */
	public int size() {
		return elements.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toJsonString() {
		// Elements are joined with ", ", e.g. [1, "a", null]; an empty array gives [].
		StringBuffer buff = new StringBuffer();

		buff.append("[");

        Iterator<JsonObject> it = elements.iterator();
        while (it.hasNext()) {
            JsonObject json = it.next();
            buff.append(json.toJsonString());
            if (it.hasNext()) {
                buff.append(", ");
            }
        }

		return buff.append("]").toString();
	}
}
