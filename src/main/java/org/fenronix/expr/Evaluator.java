package org.fenronix.expr;

public class Evaluator {
	
	/**
	 * Package-private, so instances can be created only inside org.fenronix.expr.
	 */
	Evaluator() {
		
	}

    public Object eval(String expression, EvaluationContext context)
    	throws EvaluationException {
        return null;
    }
}
