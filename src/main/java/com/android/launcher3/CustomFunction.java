package com.android.launcher3;

import java.util.List;

/**
 * A user-defined function, bound to its name in a Scope.
 */
public interface CustomFunction extends Value {
    Value call(Scope scope, List arguments);
}
