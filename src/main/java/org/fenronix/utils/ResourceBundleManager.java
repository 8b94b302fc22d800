package org.fenronix.utils;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource Bundle Manager
 * <p>
 * <code>
 * ResourceBundleManager man = new ResourceBundleManager(ClassName.class);
 * </code>
 * </p>
 * 
 * @see ResourceBundle
 */
public class ResourceBundleManager {
	/**
	 * instance
	 */
	protected ResourceBundle bundle;

	/**
	 * construct
	 * 
	 * @param cls
	 */
	public ResourceBundleManager(Class<?> cls) {
		this(cls, null);
	}

	/**
	 * construct
	 * 
	 * @param cls
	 * @param locale
	 */
	public ResourceBundleManager(Class<?> cls, Locale locale) {
		// The base name is the package of cls plus ".bundle", so a class in org.fenronix.utils looks
		// up "org.fenronix.utils.bundle".
		String path = cls.getPackage().getName() + ".bundle";
		if (locale == null) {
			// A null locale means the default locale at construction time.
			locale = Locale.getDefault();
		}
		// Throws MissingResourceException when no bundle matches.
		bundle = ResourceBundle.getBundle(path, locale);
	}

	/**
	 * get string
	 * 
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		// A missing key throws MissingResourceException.
		return bundle.getString(key);
	}

	/**
	 * get object
	 * 
	 * @param key
	 * @return
	 */
	public Object getObject(String key) {
		return bundle.getObject(key);
	}

	/**
	 * get all keys in bundle
	 * 
	 * @return
	 */
	public Enumeration<String> getKeys() {
		return bundle.getKeys();
	}
}
