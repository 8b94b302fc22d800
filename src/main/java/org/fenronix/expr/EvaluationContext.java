package org.fenronix.expr;

import java.util.HashMap;
import java.util.Map;

public class EvaluationContext {
	
	private Map<String, Object> variables;

    public EvaluationContext() {
        variables = new HashMap<String, Object>();
    }

    /**
     * A null name is ignored; setting an existing name replaces its earlier value.
     */
    public void setVariable(String name, Object value) {
        if (name != null) {
            variables.put(name, value);
        }
    }
}
