package org.fenronix.json.utils;

import org.fenronix.json.JsonObject;

/**
 * convert other type of java object into JsonObject
 * 
 * <p>
 * in order to using in JsonObject, must assign with a generic type to subtype of JsonObject like:<br>
 * <code><pre>
 * public class MyType {
 * 
 *     public static class MyConverter implements JsonConverter&lt;JsonObject&gt; {
 * 
 *         public JsonObject convert(Object o) {
 *             //convert to JsonObject
 *         }
 * 
 *         public Class&lt;?&gt;[] getAcceptTypes() {
 *             //your converter can accept these types
 *         }
 *     }
 * }
 * </pre>
 * </code>
 * </p>
 */
public interface JsonConverter<T extends JsonObject> {
	/**
	 * convert java object to JsonObject
	 * 
	 * @param object type of {@link #getAcceptTypes()}
	 * @return JsonObject instance
	 */
	T convert(Object object);

	/**
	 * here you can set your converter accept which type of java object
	 * 
	 * @return classes
	 */
	Class<?>[] getAcceptTypes();
}
