package org.fenronix.json.lex;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.fenronix.lex.AbstractLexer;
import org.fenronix.lex.Token;

public final class JsonLexer extends AbstractLexer implements JsonConstant {
	/**
	 * What read gives at the end of input while a token is being read, so that the token ends
	 * there; unread drops it.
	 */
	private static final char END = '\uffff';

	public JsonLexer(Reader reader) {
		super(reader);
	}
	
	public JsonLexer(InputStream is, String charsetName) throws UnsupportedEncodingException {
		this(new InputStreamReader(is, charsetName));
	}
	
	public JsonLexer(InputStream is, Charset charset) throws UnsupportedEncodingException{
		this(new InputStreamReader(is, charset));
	}

	@Override
	public Token next() throws IOException {
		Token t = null;
		try {
			skipWhite();
			char c = read();
			stack.push(c);
			if(isDigit(c)) {
				// a leading zero may start a hex, octal or decimal number
				if('0' == c) {
					c = read();
					stack.push(c);
					if('x' == c || 'X' == c) {
						t = readHex();
					} else if(isOctal(c)) {
						t = readOctal();
					} else if(isDigit(c) || '.' == c || 'e' == c || 'E' == c){
						t = readDecimal();
					} else {
						// Only "0" forms the token, and the char after it goes back to the input.
						unread(stack.pop());
						t = createToken(JsonTokenType.NUMBER);
					}
				}else {
					t = readDecimal();
				}
			} else if(isIdentifier(c) && !isDigit(c)) {
				t = readIdentifier();
			} else {
				t = readOther();
			}
		} catch (EOFException e) {
			// end of input before a token: release the reader and return no token
			if(reader != null) {
				reader.close();
				reader = null;
			}
		}
		return t;
	}

	@Override
	protected char read() throws IOException {
		try {
			return super.read();
		} catch (EOFException e) {
			if(stack.isEmpty()) {
				throw e;
			}
			return END;
		}
	}

	@Override
	protected void unread(char c) throws IOException {
		if(c != END) {
			super.unread(c);
		}
	}

	/**
	 * Comments are skipped with the white space, so they yield no token and hasNext() is false
	 * when only comments remain.
	 */
	@Override
	protected void skipWhite() throws IOException {
		super.skipWhite();
		char c = read();
		// with c on the stack, read gives END at the end of input instead of throwing
		stack.push(c);
		char n = ('/' == c) ? read() : END;
		stack.pop();
		if(n == '/') {
			// skip a line comment
			while(c != '\r' && c != '\n') {
				c = read();
			}
			skipWhite();
		} else if(n == '*') {
			// skip a block comment
			// The second read runs only after a '*', so the loop ends when a '*' is directly
			// followed by '/'.
			while(read() != '*' || read() != '/') {}
			skipWhite();
		} else {
			unread(n);
			unread(c);
		}
	}

	@Override
	protected Token createToken(Enum<?> type) {
		Token t = super.createToken(type);
		// Any token whose image is in KEYWORDS becomes KEYWORD, whatever type it was read as.
		if(isKeyWord(t.image)) {
			t.type = JsonTokenType.KEYWORD;
		}
		return t;
	}

	/**
	 * Stops at the first char outside 0-7, so "0178" gives "017" and '8' starts the next token.
	 */
	private Token readOctal() throws IOException {
		char c = '\0';
		while(isOctal(c = read())) {
			stack.push(c);
		}
		unread(c);
		return createToken(JsonTokenType.NUMBER);
	}
	
	/**
	 * Accepts at most one '.' and one exponent mark, and p is the last accepted char. "1.5e-3,"
	 * gives "1.5e-3" and puts ',' back, while "1.2.3" gives "1.2".
	 */
	private Token readDecimal() throws IOException {
		char c = '\0';
		int p = stack.peek();
		while(true) {
			c = read();
			if(!isDigit(c)) {
				if('.' == c) {
					if(stack.indexOf(c) != -1) {
						unread(c);
						return createToken(JsonTokenType.NUMBER);
					}
				} else if('e' == c || 'E' == c) {
					if(stack.indexOf('e') != -1 || stack.indexOf('E') != -1) {
						unread(c);
						return createToken(JsonTokenType.NUMBER);
					}
				} else if('+' == c || '-' == c) {
					// a sign belongs to the number only right after the exponent mark
					if('e' != p && 'E' != p) {
						unread(c);
						return createToken(JsonTokenType.NUMBER);
					}
				} else {
					unread(c);
					return createToken(JsonTokenType.NUMBER);
				}
			}
			stack.push(c);
			p = c;
		}
	}
	
	private Token readHex() throws IOException {
		char c = '\0';
		while(isHex(c = read())) {
			stack.push(c);
		}
		unread(c);
		return createToken(JsonTokenType.NUMBER);
	}
	
	private Token readIdentifier() throws IOException {
		char c = '\0';
		while(isIdentifier(c = read())) {
			stack.push(c);
		}
		unread(c);
		return createToken(JsonTokenType.ID);
	}

	private Token readString() throws IOException {
		char c = '\0';
		// quote is the opening mark, and p starts equal to it, so a quote right after it closes an
		// empty string. A quote escaped by a backslash does not close.
		int p = stack.peek();
		int quote = p;
		while(true) {
			c = read();
			// ends at an unescaped closing quote, at a line break or at the end of input
			if((quote == c && p != '\\') || (c == '\r' || c == '\n' || c == END)) {
				// A line break stays as the last character, which the parser rejects as a missing
				// closing quote, as it rejects a string cut off by the end of input.
				if(c != END) {
					stack.push(c);
				}
				return createToken(JsonTokenType.STRING);
			} else {
				// a backslash that is itself escaped escapes nothing
				p = (p == '\\' && c == '\\') ? 0 : c;
				stack.push(c);
			}
		}
	}

	private Token readOther() throws IOException {
		char c = stack.peek();
		switch (c) {
		case '\"':
		case '\'':
			return readString();
		case ')':
			return createToken(JsonTokenType.RPAREN);
		case '*':
			return createToken(JsonTokenType.MULTIPLY);
		case '+':
			return createToken(JsonTokenType.PLUS);
		case ',':
			return createToken(JsonTokenType.COMMA);
		case '-':
			c = read();
			if(isDigit(c)) {
				// The digit goes back while the '-' stays on the stack, so next() reads a number
				// that begins with the sign.
				unread(c);
				return next();
			} else {
				unread(c);
			}
			return createToken(JsonTokenType.MINUS);
		case '.':
			c = read();
			if(isDigit(c)) {
				stack.push(c);
				return readDecimal();
			} else {
				unread(c);
			}
			return createToken(JsonTokenType.DOT);
		case '/':
			return createToken(JsonTokenType.DIVID);
		case ':':
			return createToken(JsonTokenType.COLON);
		case ';':
			return createToken(JsonTokenType.SEMICOLON);
		case '<':
			if((c = read()) == '=') {
				stack.push(c);
				return createToken(JsonTokenType.LET);
			} else {
				unread(c);
			}
			return createToken(JsonTokenType.LT);
		case '=':
			if((c = read()) == '=') {
				stack.push(c);
				return createToken(JsonTokenType.EQ);
			} else {
				unread(c);
			}
			return createToken(JsonTokenType.ASSIGN);
		case '>':
			if((c = read()) == '=') {
				stack.push(c);
				return createToken(JsonTokenType.GET);
			} else {
				unread(c);
			}
			return createToken(JsonTokenType.GT);
		case '[':
			return createToken(JsonTokenType.LBRACKET);
		case '\\':
			return createToken(JsonTokenType.BACKSLASH);
		case ']':
			return createToken(JsonTokenType.RBRACKET);
		case '{':
			return createToken(JsonTokenType.LBRACE);
		case '}':
			return createToken(JsonTokenType.RBRACE);
		case '(':
			return createToken(JsonTokenType.LPAREN);
		default:
			return createToken(JsonTokenType.UNDEFINED);
		}
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private static boolean isHex(char c) {
		return c >= '0' && c <= '9'
			|| c >= 'a' && c <= 'f'
			|| c >= 'A' && c <= 'F';
	}

	private static boolean isOctal(char c) {
		return c >= '0' && c <= '7';
	}

	private static boolean isIdentifier(char c) {
		return Character.isLetter(c)
			|| isDigit(c)
			|| c == '_' || c == '$';
	}

	private static boolean isKeyWord(String word) {
		return KEYWORDS.contains(word);
	}

}
