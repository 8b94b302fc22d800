package org.fenronix.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 *
 * just simple wrap up of {@link java.util.Properties}
 * 
 */
public class PropertiesLoader {

	/**
	 * Holds no state, so one instance is shared.
	 */
	private static final Iterator<String> EMPTY_ITERATOR = new EmptyIterator();

	private final Properties prop = new Properties();

	public PropertiesLoader(InputStream is) throws IOException {
		// With no charset given, InputStreamReader uses the platform default.
		this(new InputStreamReader(is));
		// load has read the stream to its end
		is.close();
	}

	public PropertiesLoader(Reader reader) throws IOException {
		prop.load(reader);
	}

	public PropertiesLoader(String name) throws IOException {
		// The name resolves relative to this class's package unless it starts with '/'. A missing
		// resource yields null, which InputStreamReader rejects with NullPointerException.
		this(PropertiesLoader.class.getResourceAsStream(name));
	}

	/**
	 * @param key
	 * @return String or null
	 */
	public String lookup(String key) {
		return prop.getProperty(key);
	}

	/**
	 * @param key
	 * @param value
	 */
	public void set(String key, String value) {
		prop.setProperty(key, value);
	}

	/**
	 * @param os
	 * @throws IOException
	 */
	public void save(OutputStream os) throws IOException {
		// Even with an empty comment, store writes a comment line and always adds a timestamp
		// line.
		prop.store(os, "");
	}

	/**
	 * @param key
	 * @param defaultValue
	 * @return String or defaultValue
	 */
	public String lookup(String key, String defaultValue) {
		return prop.getProperty(key, defaultValue);
	}

	/**
	 * @return Iterator of key set, or {@link #EMPTY_ITERATOR}
	 */
	public Iterator<String> propertyNames() {
		
		final Set<?> keys = prop.keySet();
		if (keys != null) {
			final Iterator<?> keyIt = keys.iterator();
			return new Iterator<String>() {

				public boolean hasNext() {
					return keyIt.hasNext();
				}

				public String next() {
					// String.valueOf turns any non-String key into text.
					return String.valueOf(keyIt.next());
				}

				// Does nothing, so keys cannot be removed through this iterator.
				public void remove() {
				}

			};
		}
		return EMPTY_ITERATOR;
	}

	/**
	 * @param key
	 * @return int value
	 * @throws NumberFormatException
	 */
	public int getInt(String key) throws NumberFormatException {
		// A missing key reads as 0; a value that is not a number throws NumberFormatException.
		return Integer.parseInt(lookup(key, "0"));
	}

	/**
	 * @param key
	 * @return float value
	 * @throws NumberFormatException
	 */
	public float getFloat(String key) throws NumberFormatException {
		return Float.parseFloat(lookup(key, "0"));
	}

	/**
	 * <p>
	 * uses by constructor as a string result, then parse to boolean primitive.
	 * </p>
	 * 
	 * @param key
	 * @return boolean
	 */
	public boolean getBoolean(String key) {
		// Only "true", in any letter case, gives true; a missing key gives false.
		return new Boolean(lookup(key, "false"));
	}

	/**
	 * <p>
	 * Inner class
	 * </p>
	 * EmptyIterator
	 */
	private static final class EmptyIterator implements Iterator<String> {

		/**
		 * @return false
		 */
		public boolean hasNext() {
			return false;
		}

		/**
		 * @return null
		 */
		public String next() {
			// Returns null instead of throwing NoSuchElementException.
			return null;
		}

		/**
		 * @throws UnsupportedOperationException
		 */
		public void remove() {
			throw new UnsupportedOperationException();
		}

	}
}
