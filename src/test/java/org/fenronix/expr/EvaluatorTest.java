/*
 * Checks Evaluator results and error messages, each expression evaluated against a fresh context
 * with x = 3 and name = Ann.
 */
package org.fenronix.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EvaluatorTest {

	private static String eval(String expression) throws EvaluationException {
		EvaluationContext context = new EvaluationContext();
		context.setVariable("x", 3);
		context.setVariable("name", "Ann");
		// Results are compared as text, so numbers, booleans and null all pass through
		// String.valueOf.
		return String.valueOf(Evaluator.getInstance().eval(expression, context));
	}

	@Test
	public void evaluatesWithVariables() throws Exception {
		assertEquals("7", eval("1 + 2 * 3"));
		assertEquals("9", eval("(1 + 2) * 3"));
		// Division gives a fraction rather than truncating: 10 / 4 is 2.5.
		assertEquals("2.5", eval("10 / 4"));
		assertEquals("0.3333333333333333", eval("1 / 3"));
		assertEquals("2", eval("3-1"));
		// Multiplication binds first and minus needs no spaces: 3 - (1 * 2) = 1.
		assertEquals("1", eval("x-1*2"));
		assertEquals("7", eval("-x + 10"));
		assertEquals("true", eval("x * 2 >= 6"));
		assertEquals("false", eval("x < 3"));
		assertEquals("true", eval("x == 3.0"));
		assertEquals("true", eval("'a\\u0041' == \"aA\""));
		assertEquals("Hi Ann", eval("'Hi ' + name"));
		assertEquals("null", eval("null"));
	}

	@Test
	public void throwsForEveryMistake() {
		// Parallel arrays: each expression must throw, with the message at the same index.
		String[] expressions = { " ", "1 +", "(1", "1 2", "y", "'a' - 1", "true * 2", "name < 1", "1 / 0", "'a" };
		String[] messages = { "empty expression", "unexpected end of expression", "missing )",
				"unexpected token 2 at column 3", "undefined variable y", "- needs numbers, not a",
				"* needs numbers, not true", "< needs numbers, not Ann", "division by zero", "missing closing quote: 'a" };
		for (int i = 0; i < expressions.length; i++) {
			try {
				eval(expressions[i]);
				fail(expressions[i]);
			} catch (EvaluationException e) {
				assertEquals(messages[i], e.getMessage());
			}
		}
	}
}
