/*
 * Checks how JSON values are written, compact and pretty, how arrays, numbers, strings and objects
 * are built and queried, and the static value and name tests on JsonObject.
 */
package org.fenronix.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;

import org.fenronix.json.utils.JsonOutputFormat;
import org.junit.Test;

public class JsonTest {

	@Test
	public void writesCompactText() throws Exception {
		// Java maps and an empty int array are converted as they are passed to the array.
		JsonArray json = new JsonArray(Collections.singletonMap("my key", 1), Collections.singletonMap("if", "a/\"b\""),
				Collections.singletonMap("ok", null), new int[0]);
		// Names that are plain identifiers stay bare (ok), while names with spaces or keywords
		// such as if are quoted; slashes and quotes inside strings are escaped.
		String expected = "[{\"my key\":1}, {\"if\":\"a\\/\\\"b\\\"\"}, {ok:null}, []]";
		assertEquals(expected, json.toJsonString());

		StringWriter out = new StringWriter();
		new JsonWriter(out).write(json, null);
		assertEquals(expected, out.toString());
	}

	@Test
	public void prettyPrintsWithFourSpacesAndCrlf() throws Exception {
		JsonObject json = JsonObject.valueOf(Collections.singletonMap("a",
				new JsonArray(1, Collections.emptyMap(), Collections.singletonMap("if", true))));
		// Four spaces per level, CRLF line ends, a space on each side of the colon, and an empty
		// object written as two braces with a blank line between.
		String expected = "{\r\n    a : [\r\n        1,\r\n        {\r\n\r\n        },\r\n"
				+ "        {\r\n            \"if\" : true\r\n        }\r\n    ]\r\n}";
		assertEquals(expected, new JsonOutputFormat().format(json).toString());

		StringWriter out = new StringWriter();
		new JsonWriter(out).write(json, new JsonOutputFormat());
		assertEquals(expected, out.toString());
	}

	@Test
	public void buildsAndQueriesValues() {
		JsonArray array = new JsonArray(new String[] { "a", null });
		array.add(new JsonNumber("0x1F"));
		array.add(JsonBoolean.TRUE);
		assertEquals(4, array.size());
		assertEquals(JsonObject.NULL, array.get(1));
		assertEquals("31", array.get(2).toString());
		// Removal by value matches an equal JsonBoolean, not only the same instance; then index 0
		// drops a, leaving [null, 31].
		array.remove(new JsonBoolean(true));
		array.remove(0);
		assertEquals("[null, 31]", array.toString());
		assertEquals(2, array.elements().size());

		// A leading 0 reads as octal, so 017 is 15, but 09, with a non-octal digit, reads as
		// decimal 9.
		assertEquals(new JsonNumber(15).toString(), new JsonNumber("017").toString());
		assertEquals("9", new JsonNumber("09").toString());
		assertEquals("-31", new JsonNumber("-0x1F").toString());
		assertEquals(new JsonNumber(1), JsonObject.valueOf(1));
		assertFalse(new JsonNumber(1).equals(new JsonNumber(2)));

		JsonString str = new JsonString("abcd");
		assertEquals('c', str.charAt(2));
		assertEquals(2, str.indexOf(new JsonString("cd")));
		assertEquals(-1, str.indexOf(new JsonString("f")));
		assertEquals(4, str.length());
		assertTrue(str.match("[a-d]+"));
		assertEquals(new JsonString("abcd"), str);

		JsonObject object = JsonObject.valueOf(Collections.singletonMap("k", false));
		assertEquals(JsonBoolean.FALSE, object.get("k"));
		assertNull(object.get("missing"));
		Iterator<CharSequence> names = object.getPropertyNames();
		assertEquals("k", names.next());
		assertFalse(names.hasNext());
	}

	@Test
	public void checksValuesAndNames() {
		assertTrue(JsonObject.isNaN(JsonNumber.NAN));
		assertTrue(JsonObject.isNaN(JsonObject.NAN));
		// isNaN on a string is true unless the text reads as a number, so 1a is NaN and -1.5e+3 is
		// not.
		assertTrue(JsonObject.isNaN(new JsonString("1a")));
		assertFalse(JsonObject.isNaN(new JsonString("-1.5e+3")));
		// An array holding the non-numeric string x is NaN, while one whose string 2 reads as a
		// number is not.
		assertTrue(JsonObject.isNaN(new JsonArray(1, "x")));
		assertFalse(JsonObject.isNaN(new JsonArray(1, "2")));
		assertTrue(JsonObject.isFinite(new JsonNumber(1)));
		assertFalse(JsonObject.isFinite(JsonNumber.NEGATIVE_INFINITY));
		assertFalse(JsonObject.isFinite(JsonObject.NULL));

		// isKeyword ignores surrounding spaces; isIdentifier rejects keywords and names that start
		// with a digit.
		assertTrue(JsonObject.isKeyword(" if "));
		assertTrue(JsonObject.isKeyword("undefined"));
		assertFalse(JsonObject.isKeyword("iff"));
		assertTrue(JsonObject.isIdentifier("_a1"));
		assertFalse(JsonObject.isIdentifier("if"));
		assertFalse(JsonObject.isIdentifier("1a"));
	}
}
