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

    /**
     * The value of a variable; a name that was never set is a mistake.
     */
    public Object getVariable(String name) throws EvaluationException {
        if (!variables.containsKey(name)) {
            throw new EvaluationException("undefined variable " + name);
        }
        return variables.get(name);
    }
}
