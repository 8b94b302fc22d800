/*
 * Message-only Error declared by parse; catch (Exception) blocks do not catch it.
 */
package org.fenronix.lex;

public class SyntaxError extends Error {

	private static final long serialVersionUID = -2341149404038304560L;

	public SyntaxError(String message) {
		super(message);
	}
}
