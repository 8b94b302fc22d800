/*
 * Wraps a Number as a JSON value, built either from a Number or by parsing text in hexadecimal,
 * octal or decimal form. Three shared singletons, for positive infinity, negative infinity and
 * NaN, come from the private no-argument constructor, so they hold no number and override equals
 * and toJsonString themselves. Ordinary instances compare by the wrapped object's equals, so an
 * Integer 1 and a BigDecimal 1 are not equal.
 */
package org.fenronix.json;

import java.math.BigDecimal;
import java.math.BigInteger;

public class JsonNumber extends JsonObject {
	
	public static final JsonNumber POSITIVE_INFINITY = new PositiveInfinity();
	public static final JsonNumber NEGATIVE_INFINITY = new NegativeInfinity();
	public static final JsonNumber NAN = new NotANumber();
			
	private Number number;
	
	/**
	 * Leaves number null; only the singleton subclasses call it.
	 */
	private JsonNumber() {
		super();
	}
	
	public JsonNumber(Number num) {
		// A null argument is stored as Integer 0.
		this.number = (num == null ? 0: num);
	}
	
	/**
	 * A leading minus is skipped for the prefix test. For example, "0x1F" gives 31 and "-0x1F"
	 * gives -31, and "017" (all octal digits) gives 15, while "09" and "0.5" fall through to
	 * BigDecimal. Any other malformed text fails inside BigDecimal with its own
	 * NumberFormatException.
	 */
	public JsonNumber(String str) throws NumberFormatException {
		try {
			char c = str.charAt(0);
			int offset = 0;
			if (c == '-') {
				offset = 1;
				c = str.charAt(offset);
			}
			if (c == '0') {
				if (str.length() > offset + 1) {
					c = str.charAt(offset + 1);
					if (c == 'x' || c == 'X') {
						// keep the sign, drop the "0x" prefix
						str = str.substring(0, offset) + str.substring(offset + 2);
						this.number = new BigInteger(str, 16);
					}
					else {
						if (str.matches("^\\-?[0-7]+$")) {
							this.number = new BigInteger(str, 8);
						}
						else {
							this.number = new BigDecimal(str);
						}
					}
				}
				else {
					// A lone "0" or "-0" becomes Integer 0.
					this.number = 0;
				}
			}
			else {
				this.number = new BigDecimal(str);
			}
		} 
		catch (IndexOutOfBoundsException e) {
			// Reached when an empty string, or a bare "-", makes charAt run past the end.
			throw new NumberFormatException("zero length JsonNumber");
		}
	}
	
	@Override
	public int hashCode() {
		// the singletons have no number
		return this.number == null ? 0 : this.number.hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof JsonNumber) {
			JsonNumber json = (JsonNumber)obj;
			// Against an infinity or NaN singleton the other number is null, so the result is
			// false.
			return this.number.equals(json.number);
		}
		return false;
	}
	
	@Override
	public String toJsonString() {
		// True only when this instance is unequal to itself; otherwise the wrapped number's
		// toString is written.
		if (isNaN(this)) {
			return "undefined";
		}
		return String.valueOf(number);
	}
	
	private static final class PositiveInfinity extends JsonNumber {
		
		private PositiveInfinity() {
			super();
		}
		
		@Override
		public boolean equals(Object obj) {
			return obj instanceof PositiveInfinity;
		}
		
		@Override
		public String toJsonString() {
			return "Infinity";
		}
	}
	
	private static final class NegativeInfinity extends JsonNumber {
		
		private NegativeInfinity() {
			super();
		}
		
		@Override
		public boolean equals(Object obj) {
			return obj instanceof NegativeInfinity;
		}
		
		@Override
		public String toJsonString() {
			return "-Infinity";
		}
	}
	
	private static final class NotANumber extends JsonNumber {
		
		private NotANumber() {
			super();
		}
		
		@Override
		public boolean equals(Object obj) {
			// Never equal, even to itself, which JsonObject.isNaN detects through
			// json.equals(json).
			return false;
		}
		
		@Override
		public String toJsonString() {
			return "NaN";
		}
		
	}
}
