package org.fenronix.expr;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.MathContext;

import org.fenronix.json.lex.JsonLexer;
import org.fenronix.json.lex.JsonTokenType;
import org.fenronix.lex.Token;
import org.fenronix.utils.Text;

public class Evaluator {

	/**
	 * An Evaluator holds no state, so one instance serves every caller.
	 */
	private static final Evaluator INSTANCE = new Evaluator();
	
	/**
	 * Package-private, so instances can be created only inside org.fenronix.expr.
	 */
	Evaluator() {
		
	}

	public static Evaluator getInstance() {
		return INSTANCE;
	}

	/**
	 * Evaluates a comparison (&lt;, &lt;=, &gt;, &gt;= or ==) of two sums, a sum (+, -) of
	 * products, a product (*, /) of unary minuses, a decimal number, a quoted string, true, false,
	 * null, a variable of the context or an expression in parentheses. Numbers compute as
	 * BigDecimal, and + with a String on either side concatenates.
	 */
    public Object eval(String expression, EvaluationContext context)
    	throws EvaluationException {
        return new Expression(expression, context).evaluate();
    }

	/**
	 * One evaluation, by recursive descent over the tokens of a JsonLexer.
	 */
	private static final class Expression {

		private final JsonLexer lexer;

		private final EvaluationContext context;

		/**
		 * null at the end of the expression
		 */
		private Token token;

		Expression(String expression, EvaluationContext context) {
			this.lexer = new JsonLexer(new StringReader(expression));
			this.context = context;
		}

		Object evaluate() throws EvaluationException {
			next();
			if (token == null) {
				throw new EvaluationException("empty expression");
			}
			Object value = comparison();
			if (token != null) {
				throw unexpected();
			}
			return value;
		}

		private Object comparison() throws EvaluationException {
			Object left = sum();
			if (is(JsonTokenType.LT) || is(JsonTokenType.LET) || is(JsonTokenType.GT) || is(JsonTokenType.GET)
					|| is(JsonTokenType.EQ)) {
				Token operator = token;
				next();
				Object right = sum();
				if (operator.type == JsonTokenType.EQ) {
					// numbers compare by value, so 3 == 3.0
					if (left instanceof Number && right instanceof Number) {
						return number(left, "==").compareTo(number(right, "==")) == 0;
					}
					return left == null ? right == null : left.equals(right);
				}
				int order = number(left, operator.image).compareTo(number(right, operator.image));
				switch ((JsonTokenType) operator.type) {
				case LT:
					return order < 0;
				case LET:
					return order <= 0;
				case GT:
					return order > 0;
				default:
					return order >= 0;
				}
			}
			return left;
		}

		private Object sum() throws EvaluationException {
			Object left = product();
			while (is(JsonTokenType.PLUS) || is(JsonTokenType.MINUS)
					|| is(JsonTokenType.NUMBER) && token.image.startsWith("-")) {
				boolean plus = is(JsonTokenType.PLUS);
				if (is(JsonTokenType.NUMBER)) {
					// The lexer reads 3-1 as 3 and -1: a signed number right after an operand is a
					// subtraction of the number without its sign.
					token.image = token.image.substring(1);
				} else {
					next();
				}
				Object right = product();
				if (!plus) {
					left = number(left, "-").subtract(number(right, "-"));
				} else if (left instanceof String || right instanceof String) {
					left = String.valueOf(left) + right;
				} else {
					left = number(left, "+").add(number(right, "+"));
				}
			}
			return left;
		}

		private Object product() throws EvaluationException {
			Object left = unary();
			while (is(JsonTokenType.MULTIPLY) || is(JsonTokenType.DIVID)) {
				String operator = token.image;
				next();
				BigDecimal a = number(left, operator);
				BigDecimal b = number(unary(), operator);
				if ("*".equals(operator)) {
					left = a.multiply(b);
				} else if (b.signum() == 0) {
					throw new EvaluationException("division by zero");
				} else {
					left = a.divide(b, MathContext.DECIMAL64);
				}
			}
			return left;
		}

		private Object unary() throws EvaluationException {
			if (is(JsonTokenType.MINUS)) {
				next();
				return number(unary(), "-").negate();
			}
			return primary();
		}

		private Object primary() throws EvaluationException {
			Token t = token;
			if (t == null) {
				throw unexpected();
			}
			String img = t.image;
			switch ((JsonTokenType) t.type) {
			case NUMBER:
				next();
				try {
					return new BigDecimal(img);
				} catch (NumberFormatException e) {
					throw new EvaluationException("not a decimal number: " + img);
				}
			case STRING:
				next();
				if (img.length() < 2 || img.charAt(img.length() - 1) != img.charAt(0)) {
					throw new EvaluationException("missing closing quote: " + img);
				}
				try {
					return Text.unescape(img.substring(1, img.length() - 1));
				} catch (RuntimeException e) {
					// a \\u without four hex digits after it
					throw new EvaluationException("invalid escape in " + img);
				}
			case ID:
				next();
				return context.getVariable(img);
			case KEYWORD:
				if ("true".equals(img) || "false".equals(img)) {
					next();
					return Boolean.valueOf(img);
				} else if ("null".equals(img)) {
					next();
					return null;
				}
				break;
			case LPAREN:
				next();
				Object value = comparison();
				if (token == null) {
					throw new EvaluationException("missing )");
				} else if (!is(JsonTokenType.RPAREN)) {
					throw unexpected();
				}
				next();
				return value;
			default:
				break;
			}
			throw unexpected();
		}

		/**
		 * A Number as BigDecimal; any other operand of the operator is a mistake.
		 */
		private static BigDecimal number(Object value, String operator) throws EvaluationException {
			if (value instanceof BigDecimal) {
				return (BigDecimal) value;
			}
			if (value instanceof Number) {
				try {
					return new BigDecimal(value.toString());
				} catch (NumberFormatException e) {
					// NaN or Infinity
				}
			}
			throw new EvaluationException(operator + " needs numbers, not " + value);
		}

		private boolean is(JsonTokenType type) {
			return token != null && token.type == type;
		}

		private void next() throws EvaluationException {
			try {
				token = lexer.hasNext() ? lexer.next() : null;
			} catch (IOException e) {
				throw new EvaluationException(e.getMessage());
			}
		}

		private EvaluationException unexpected() {
			if (token == null) {
				return new EvaluationException("unexpected end of expression");
			}
			return new EvaluationException("unexpected token " + token.image + " at column " + token.column);
		}
	}
}
