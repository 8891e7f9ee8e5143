package com.android.launcher3;

import java.util.Map;

/**
 * The names an expression is evaluated among, with the values bound to them.
 */
public final class Scope {
    public final Map<String, Value> bindings;

    public Scope(Map<String, Value> bindings) {
        this.bindings = bindings;
    }

    /**
     * A reference to a bound name gives its value; any other value is itself.
     */
    public Value resolve(Value value) {
        if (value instanceof Reference && bindings.containsKey(((Reference) value).name)) {
            return bindings.get(((Reference) value).name);
        }
        return value;
    }

    public boolean hasFunction(String name) {
        return bindings.containsKey(name);
    }

    public Value lookup(String name) {
        return bindings.get(name);
    }
}
