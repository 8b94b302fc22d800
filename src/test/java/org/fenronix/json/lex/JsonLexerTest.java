/*
 * Checks JsonLexer tokens, their types, links and positions, and how JsonReader reads numbers,
 * comments and strings whole.
 */
package org.fenronix.json.lex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.fenronix.json.JsonArray;
import org.fenronix.json.JsonObject;
import org.fenronix.json.JsonReader;
import org.fenronix.lex.SyntaxError;
import org.fenronix.lex.Token;
import org.junit.Test;

public class JsonLexerTest {

	private static List<Token> tokenize(String text) throws Exception {
		JsonLexer lexer = new JsonLexer(new StringReader(text));
		List<Token> tokens = new ArrayList<Token>();
		// Drains the lexer, keeping every token up to and including the last.
		while (lexer.hasNext()) {
			tokens.add(lexer.next());
		}
		return tokens;
	}

	private static JsonObject read(String text) throws Exception {
		return new JsonReader(new StringReader(text)).readJsonObject();
	}

	@Test
	public void tokenizesOperatorsUpToTheLastToken() throws Exception {
		List<Token> tokens = tokenize("a <= b == c >= d");
		StringBuffer seen = new StringBuffer();
		for (Token token : tokens) {
			seen.append(token.type).append(' ').append(token.image).append(' ');
		}
		// Each two-character operator forms one token: <= is LET, == is EQ, >= is GET.
		assertEquals("ID a LET <= ID b EQ == ID c GET >= ID d ", seen.toString());
		// Tokens are linked both ways, so the == token points back to b and on to c.
		assertSame(tokens.get(1), tokens.get(2).previous);
		assertSame(tokens.get(3), tokens.get(2).next);
		// Positions count from 1; the leading space puts if at column 2.
		assertEquals("<KEYWORD, if> @ line:1, column:2", tokenize(" if").get(0).toString());
	}

	@Test
	public void givesEachTokenThePositionOfItsFirstCharacter() throws Exception {
		// Both \n and \r\n end a line, and the column restarts at 1 on each new line.
		List<Token> tokens = tokenize("ab\ncd\r\n  ef");
		assertEquals("<ID, ab> @ line:1, column:1", tokens.get(0).toString());
		assertEquals("<ID, cd> @ line:2, column:1", tokens.get(1).toString());
		assertEquals("<ID, ef> @ line:3, column:3", tokens.get(2).toString());
		try {
			read("[1\n,2\n,@]");
			fail();
		} catch (SyntaxError e) {
			assertEquals("invalid token @ at line 3, column 2", e.getMessage());
		}
	}

	@Test
	public void readsNumbersAndStringsWhole() throws Exception {
		// Exponent forms are written back with E and an explicit sign, so 0e5 becomes 0E+5.
		assertEquals("[0.5, -0.25, 0, 0E+5, 0E+2]", read("[0.5, -0.25, 0, 0e5, 0E+2]").toJsonString());
		assertEquals("123", read("123").toJsonString());
		assertEquals("true", read("true").toJsonString());
		assertEquals("-Infinity", read("-Infinity").toJsonString());
		// Hex 0x1F and octal 017 come out in decimal as 31 and 15.
		assertEquals("[31, 15, 1.5E+3]", read("[0x1F, 017, 1.5e3]").toJsonString());
		assertEquals("[2, 3]", read("// two\n[/* 1, */ 2, 3]").toJsonString());
		// A trailing line or block comment yields no token of its own.
		for (String text : new String[] { "a // c", "a /* c */" }) {
			List<Token> tokens = tokenize(text);
			assertEquals(1, tokens.size());
			assertEquals("a", tokens.get(0).image);
		}
		// The escaped backslash in C:\\ does not hide the closing quote, so the array holds two
		// strings.
		JsonArray strings = (JsonArray) read("[\"C:\\\\\", \"d\"]");
		assertEquals(2, strings.size());
		assertEquals("\"d\"", strings.get(1).toJsonString());
		// An unterminated string's token image has no closing quote.
		assertFalse(tokenize("'ab").get(0).image.endsWith("'"));
	}
}
