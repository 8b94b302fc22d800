/*
 * Base for parsers that turn the tokens of an AbstractLexer into an object through parse.
 */
package org.fenronix.lex;

import java.io.IOException;

public abstract class AbstractParser {

	protected AbstractLexer lexer;

	protected Token currToken;

	public AbstractParser(AbstractLexer lexer) {
		this.lexer = lexer;
	}

	public abstract Object parse() throws SyntaxError, IOException;

}
