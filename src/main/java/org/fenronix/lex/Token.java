/*
 * Holds one token: its type, the text it matched and its start position. The previous and next
 * links are set by createToken, which chains tokens in the order they are read.
 */
package org.fenronix.lex;

public class Token {

	public int line, column;

	public Enum type;

	public String image;

	public Token previous, next;

	public Token() {
	}

	public Token(int line, int column, Enum<?> type, String image) {
		super();
		this.line = line;
		this.column = column;
		this.type = type;
		this.image = image;
	}

	public String toString() {
		return "<" + type + ", " + image + "> @ line:" + line + ", column:" + column;
	}
}
