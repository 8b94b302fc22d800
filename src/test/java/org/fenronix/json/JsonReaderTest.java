/*
 * Checks JsonReader and JsonParser on lenient input such as undefined, comments, signs and
 * unquoted or single-quoted names, on escape decoding and on error messages with line and column.
 * It also round-trips values through JsonWriter in compact and pretty form.
 */
package org.fenronix.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.fenronix.json.lex.JsonParser;
import org.fenronix.json.utils.JsonOutputFormat;
import org.fenronix.lex.SyntaxError;
import org.junit.Test;

public class JsonReaderTest {

	private static JsonObject read(String text) throws Exception {
		return new JsonReader(new StringReader(text)).readJsonObject();
	}

	@Test
	public void readsKeywordsObjectsAndQuotedNames() throws Exception {
		// undefined reads as null, both inside an array and alone.
		assertEquals("[true, null, null]", read("[true, null, undefined]").toJsonString());
		assertEquals(JsonObject.NULL, read("undefined"));
		// Text holding only a comment yields NULL rather than an error.
		assertEquals(JsonObject.NULL, read("// only a comment"));
		// A sign may be separated by a space and repeated: - -5 reads as 5.
		assertEquals("[-5, 5, 5]", new JsonArray(read("- 5"), read("- -5"), read("+5")).toJsonString());
		assertTrue(JsonObject.isNaN(read("NaN")));
		assertFalse(read("{}").getPropertyNames().hasNext());

		// Names may be double-quoted, single-quoted or bare, and a quoted keyword such as if is a
		// legal name.
		JsonObject json = new JsonReader(new ByteArrayInputStream("{\"my key\":1, 'if':true, b:2}".getBytes("UTF-8")),
				"UTF-8").readJsonObject();
		// A sorted set, so the check does not depend on property order.
		Set<CharSequence> names = new TreeSet<CharSequence>();
		for (Iterator<CharSequence> it = json.getPropertyNames(); it.hasNext();) {
			names.add(it.next());
		}
		assertEquals("[b, if, my key]", names.toString());
		assertEquals(JsonBoolean.TRUE, json.get("if"));
	}

	@Test
	public void decodesEscapes() throws Exception {
		String text = "\"say \\\"hi\\\"\\n\"";
		JsonString json = (JsonString) new JsonParser(new StringReader(text)).parse();
		// The decoded text is say, space, quote, hi, quote, newline: 9 characters, with the
		// newline at index 8.
		assertEquals(9, json.length());
		assertEquals('\n', json.charAt(8));
		// Writing the value back re-escapes it to exactly the input text.
		assertEquals(text, json.toJsonString());
		assertEquals(new JsonString("\u00e9/'"), read("'\\u00e9\\/\\''"));
	}

	@Test
	public void rejectsMalformedText() throws Exception {
		// Parallel arrays of bad input and the exact SyntaxError message, which names the token or
		// expected character and its position.
		String[] texts = { "[1,2", "{a", "{a:1 b:2}", "\"ab", "'\\u12'", "[1, // x", "{a:1, /* x */" };
		String[] messages = { "expect ] at line 1, column 6", "expect : at line 1, column 4",
				"invalid token b at line 1, column 6", "expect \" at line 1, column 5",
				"invalid token '\\u12' at line 1, column 1", "expect ] at line 1, column 5",
				"expect } at line 1, column 7" };
		for (int i = 0; i < texts.length; i++) {
			try {
				read(texts[i]);
				fail(texts[i]);
			} catch (SyntaxError e) {
				assertEquals(messages[i], e.getMessage());
			}
		}
	}

	@Test
	public void readsBackWhatItWrites() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("my \"key\"", 1);
		map.put("if", true);
		map.put("empty", Collections.emptyMap());
		map.put("list", Arrays.asList(-0.5, "x", null));
		map.put("text", "a\"b/c\\d\n");
		JsonObject json = JsonObject.valueOf(map);
		// A null format writes compact text and a JsonOutputFormat writes pretty text; both must
		// read back to the same value.
		for (JsonOutputFormat format : new JsonOutputFormat[] { null, new JsonOutputFormat() }) {
			StringWriter out = new StringWriter();
			new JsonWriter(out).write(json, format);
			assertEquals(json.toJsonString(), read(out.toString()).toJsonString());
		}
	}
}
