/*
 * Holds one shared, read-only set of reserved words, matched by exact string. It mixes JavaScript
 * reserved words with the literal names true, false, null, undefined, NaN and Infinity.
 */
package org.fenronix.json.lex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Reserved words: JavaScript's own, and the literal names that JsonParser reads as keywords.
 */
public interface JsonConstant {

	/**
	 * Wrapped unmodifiable, so adding or removing a word throws at run time.
	 */
	public static final Set<String> KEYWORDS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"break", "case", "catch", "class", "const", "continue", "debugger", "default", "delete", "do",
			"else", "enum", "export", "extends", "finally", "for", "function", "if", "implements", "import",
			"in", "instanceof", "interface", "let", "new", "package", "private", "protected", "public",
			"return", "static", "super", "switch", "this", "throw", "try", "typeof", "var", "void", "while",
			"with", "yield", "true", "false", "null", "undefined", "NaN", "Infinity")));
}
