package org.fenronix.expr;

/**
 * Checked; Evaluator.eval throws it for any mistake in an expression.
 */
public class EvaluationException extends Exception {

	private static final long serialVersionUID = 4106583257302364815L;

	public EvaluationException(String message) {
		super(message);
	}
}
