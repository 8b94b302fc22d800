/*
 * Builds a tree of Json values from the tokens of a JsonLexer by recursive descent: parse reads
 * one token and dispatches on its type, and parseObject and parseArray recurse for nested values,
 * with parseObject calling back into parse for each member value. All methods share the inherited
 * currToken field, which holds the token last read, so error messages report its position and sign
 * handling can look at its previous token. Beyond strict JSON it takes unquoted keys,
 * single-quoted strings, trailing commas and empty array slots.
 */
package org.fenronix.json.lex;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.fenronix.json.JsonArray;
import org.fenronix.json.JsonBoolean;
import org.fenronix.json.JsonNumber;
import org.fenronix.json.JsonObject;
import org.fenronix.json.JsonString;
import org.fenronix.lex.AbstractParser;
import org.fenronix.lex.SyntaxError;
import org.fenronix.utils.Text;

public final class JsonParser extends AbstractParser implements JsonConstant {
	public JsonParser(Reader reader) {
		this(new JsonLexer(reader));
	}
	
	public JsonParser(JsonLexer lexer) {
		super(lexer);
	}
	
	/**
	 * Reads one whole value starting at the next token and leaves currToken on that value's last
	 * token, which parseObject relies on before it looks for a comma or brace.
	 */
	@Override
	public JsonObject parse() throws IOException, SyntaxError {
		JsonTokenType type;
		if(lexer.hasNext()) {
			currToken = lexer.next();
			type = (JsonTokenType) currToken.type;
			switch (type) {
			case LBRACE:
				return parseObject();
			case LBRACKET:
				return parseArray();
			case STRING:
				return parseString();
			case NUMBER:
				if("Infinity".equals(currToken.image)) {
					return JsonNumber.POSITIVE_INFINITY;
				} else if("-Infinity".equals(currToken.image)) {
					return JsonNumber.NEGATIVE_INFINITY;
				}
				return new JsonNumber(currToken.image);
			case MINUS:
			case PLUS:
				if(lexer.hasNext()) {
					currToken = lexer.next();
					if(currToken.type == JsonTokenType.NUMBER) {
						// a minus sign token negates the number after it, even a signed one
						String img = currToken.image;
						// With a minus token before it, image "5" becomes "-5" and image "-5"
						// becomes "5"; after a plus the image is kept as it is.
						if(currToken.previous.type == JsonTokenType.MINUS) {
							return new JsonNumber(img.startsWith("-") ? img.substring(1) : "-" + img);
						}
						return parseNumber();
					} else if("Infinity".equals(currToken.image)) {
						// the sign token decides which infinity
						type = (JsonTokenType) currToken.previous.type;
						switch (type) {
						case MINUS:
							return JsonNumber.NEGATIVE_INFINITY;
						case PLUS:
							return JsonNumber.POSITIVE_INFINITY;
						// Any other sign token leaves the switch and reaches the invalid-token
						// error below.
						default:
							break;
						}
					} else if("NaN".equals(currToken.image)) {
						return JsonNumber.NAN;
					}
				}
				throw invalidToken();
			case KEYWORD:
				String word = currToken.image.trim();
				if("true".equals(word)) {
					return new JsonBoolean(true);
				} else if("false".equals(word)) {
					return new JsonBoolean(false);
				} else if("null".equals(word) || "undefined".equals(word)) {
					return JsonObject.NULL;
				} else if("NaN".equals(word)) {
					return JsonObject.NAN;
				} 
			// A keyword other than the ones checked above falls through to this case and is
			// rejected.
			default:
				throw invalidToken();
			}
		}
		// Input with no tokens at all, or only white space and comments, gives NULL instead of an
		// error.
		return JsonObject.NULL;
	}
	
	private JsonObject parseObject() throws IOException {
		JsonTokenType type = null;
		Map<String, JsonObject> map = new HashMap<String, JsonObject>();
		while(lexer.hasNext()) {
			currToken = lexer.next();
			type = (JsonTokenType) currToken.type;
			switch (type) {
			case RBRACE:
				// an empty object, or a comma before the closing brace
				return new JsonObject(map);
			case ID:
			case STRING:
				// A quoted key loses its quotes, and its escapes are decoded.
				String key = type == JsonTokenType.ID ? currToken.image : unquote();
				if(lexer.hasNext() && (currToken = lexer.next()).type == JsonTokenType.COLON) {
					// parse() reads the value's own first token. A repeated key replaces the
					// earlier value.
					map.put(key, parse());
					if(lexer.hasNext()) {
						currToken = lexer.next();
						type = (JsonTokenType) currToken.type;
						if(type == JsonTokenType.RBRACE) {
							return new JsonObject(map);
						} else if(type == JsonTokenType.COMMA) {
							continue;
						}
						// After a member value only a comma or a closing brace may follow.
						throw invalidToken();
					}
					throw expectToken("}");
				}
				throw expectToken(":");
			default:
				throw expectToken("identifier");
			}
		}
		// The input ran out before the closing brace.
		throw expectToken("}");
	}
	
	private JsonArray parseArray() throws IOException {
		JsonArray json = new JsonArray();
		JsonTokenType type = null;
		String word;
		while(lexer.hasNext()) {
			currToken = lexer.next();
			type = (JsonTokenType) currToken.type;
			switch (type) {
			case LBRACE:
				json.add(parseObject());
				break;
			case LBRACKET:
				json.add(parseArray());
				break;
			case STRING:
				json.add(parseString());
				break;
			case NUMBER:
				json.add(parseNumber());
				break;
			case COMMA:
				// an empty slot before the comma is a null element
				type = (JsonTokenType) currToken.previous.type;
				// Only a comma right after the opening bracket or another comma adds a null, so
				// "[1,,2]" gives 1, null, 2, "[,]" gives one null and "[1,]" gives just 1.
				switch (type) {
				case COMMA:
				case LBRACKET:
					json.add(JsonObject.NULL);
					break;
				default:
					break;
				}
				break;
			case KEYWORD:
				word = currToken.image.trim();
				if("true".equals(word)) {
					json.add(JsonBoolean.TRUE);
				} else if("false".equals(word)) {
					json.add(JsonBoolean.FALSE);
				} else if("null".equals(word) || "undefined".equals(word)) {
					json.add(JsonObject.NULL);
				} else {
					throw invalidToken();
				}
				break;
			case RBRACKET:
				return json;
			
			default:
				throw invalidToken();
			}
		}
		throw expectToken("]");
	}
	
	private JsonString parseString() {
		return new JsonString(unquote());
	}

	/**
	 * The text of the current string token, without its quotes and with its escapes decoded.
	 */
	private String unquote() {
		String img = currToken.image;
		// A string cut off by a line break keeps the break as its last character, so the end check
		// fails; a lone quote at the end of input is shorter than two.
		if(img.startsWith("\"")) {
			if(img.length() < 2 || !img.endsWith("\"")) {
				throw expectToken("\"");
			}
		} else if(img.startsWith("\'")) {
			if(img.length() < 2 || !img.endsWith("\'")) {
				throw expectToken("\'");
			}
		}
		try {
			return Text.unescape(img.substring(1, img.length() - 1));
		} catch (RuntimeException e) {
			// a \\u without four hex digits after it
			throw invalidToken();
		}
	}
	
	private JsonNumber parseNumber() {
		return new JsonNumber(currToken.image);
	}
	
	private SyntaxError invalidToken() {
		return new SyntaxError("invalid token " + currToken.image + " at line " + currToken.line + ", column " + currToken.column);
	}
	
	private SyntaxError expectToken(String token) {
		// The column points just past the current token: a token "abc" at column 4 reports column
		// 8.
		return new SyntaxError("expect " + token + " at line " + currToken.line + ", column " + (currToken.column + currToken.image.length() + 1));
	}
}
