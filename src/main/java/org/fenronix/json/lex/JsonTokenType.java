/*
 * Kinds of token the lexer tags and the parser switches on, from literals to punctuation and
 * operators.
 */
package org.fenronix.json.lex;

public enum JsonTokenType {
	ID,
	NUMBER,
	STRING,
	SQUOTE,
	DQUOTE,
	BACKSLASH,
	LBRACE,
	RBRACE,
	LBRACKET,
	RBRACKET,
	LPAREN,
	RPAREN,
	COMMA,
	SEMICOLON,
	COLON,
	ASSIGN,
	BANG,
	GT,
	GET,
	LT,
	LET,
	EQ,
	PLUS,
	MINUS,
	MULTIPLY,
	DIVID,
	LINECOMM,
	LCOMM,
	RCOMM,
	DOT, KEYWORD, UNDEFINED;
	
}
