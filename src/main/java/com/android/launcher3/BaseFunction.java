package com.android.launcher3;

import com.google.android.gms.internal.measurement.Operation;

import java.util.ArrayList;
import java.util.List;

/**
 * A family of operations of the measurement expression language, evaluated by name.
 */
public abstract class BaseFunction {
    public final List<Operation> supportedOperations = new ArrayList<>();

    public abstract Value evaluate(String name, Scope scope, List arguments);

    /**
     * Always throws: the named operation is not one this function evaluates.
     */
    public final void unsupported(String name) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
