/*
 * Static string helpers. cap title-cases words, escape writes JSON-style backslash escapes,
 * unescape turns such escapes back into chars, and unicode writes every char as a backslash-u
 * escape with four hex digits.
 */
package org.fenronix.utils;

import org.fenronix.Filter;

public class Text {

	private Text() {
	}

	/**
	 * A letter is upper-cased when it is first or follows a non-letter, and lower-cased otherwise.
	 * For example, "hELLO wORLD-x" becomes "Hello World-X" and "3rd" becomes "3Rd". A null str
	 * throws NullPointerException.
	 */
	public static String cap(String str) {
		char[] literals = str.toCharArray();
		boolean beCap = true;
		for (int i = 0; i < literals.length; i++) {
			if (beCap) {
				if (Character.isLowerCase(literals[i])) {
					literals[i] = Character.toUpperCase(literals[i]);
				}
			} else {
				if (Character.isUpperCase(literals[i])) {
					literals[i] = Character.toLowerCase(literals[i]);
				}
			}
			beCap = !Character.isLetter(literals[i]);
		}
		return new String(literals);
	}

	public static CharSequence escape(CharSequence str) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			buff.append(escape(c));
		}
		return buff;
	}

	public static CharSequence escape(CharSequence str, Filter<Character> filter) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only chars the filter accepts are escaped; all others are appended unchanged.
			buff.append(filter.accept(c) ? escape(c) : (Object) c);
		}
		return buff;
	}

	/**
	 * The chars backspace, form feed, newline, carriage return, tab, double quote, backslash and
	 * slash become a backslash plus one letter or symbol; for example, '/' becomes backslash then
	 * slash. Every other char, including other control chars, is returned as is.
	 */
	public static CharSequence escape(char c) {
		StringBuffer buff = new StringBuffer();
		switch (c) {
		case '\b':
			buff.append("\\b");
			break;
		case '\f':
			buff.append("\\f");
			break;
		case '\n':
			buff.append("\\n");
			break;
		case '\r':
			buff.append("\\r");
			break;
		case '\t':
			buff.append("\\t");
			break;
		case '"':
			buff.append("\\\"");
			break;
		case '\\':
			buff.append("\\\\");
			break;
		case '/':
			buff.append("\\/");
			break;
		default:
			buff.append(c);
		}
		return buff;
	}

	/**
	 * Decodes the escapes that escape and unicode write; a backslash before any other character
	 * stands for that character. A \\u that four hex digits do not follow throws
	 * IndexOutOfBoundsException or NumberFormatException.
	 */
	public static String unescape(CharSequence str) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// A backslash at the very end has no char after it and is appended as is.
			if (c == '\\' && i + 1 < str.length()) {
				c = str.charAt(++i);
				switch (c) {
				case 'b':
					c = '\b';
					break;
				case 'f':
					c = '\f';
					break;
				case 'n':
					c = '\n';
					break;
				case 'r':
					c = '\r';
					break;
				case 't':
					c = '\t';
					break;
				case 'u':
					// Parses the four chars after the 'u' as hex, so backslash-u0041 yields 'A'.
					// Adding 4 to i, plus the loop's increment, moves past all four digits.
					c = (char) Integer.parseInt(str.subSequence(i + 1, i + 5).toString(), 16);
					i += 4;
				}
			}
			buff.append(c);
		}
		return buff.toString();
	}

	public static String unicode(CharSequence str) {
		StringBuffer buff = new StringBuffer();
		// Each char becomes six chars: backslash, 'u' and four upper-case hex digits padded with
		// zeros on the left. For example, 'é' (0xE9) gives backslash-u00E9.
		char[] unicode = new char[] { '\\', 'u', '0', '0', '0', '0' };
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			String hex = Integer.toHexString(c).toUpperCase();
			// reset the digits left over from the previous char
			for (int j = 2; j < 6; j++) {
				unicode[j] = '0';
			}
			for (int j = 0; j < hex.length(); j++) {
				// Right-aligns the digits in slots 2 to 5. A char has at most four hex digits, so
				// the index never falls below 2.
				unicode[6 - hex.length() + j] = hex.charAt(j);
			}
			buff.append(unicode);
		}
		return buff.toString();
	}
}
