/*
 * Static holder for three reflected methods, a getter, a setter and a checker; EMPTY holds all
 * nulls, while the mutable static cache field starts out null.
 */
package com.android.launcher3;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final MethodHolder EMPTY = new MethodHolder(null, null, null);
    public static MethodHolder cache;

    public static final class MethodHolder {
        public final Method getter;
        public final Method setter;
        public final Method checker;

        public MethodHolder(Method getter, Method setter, Method checker) {
            this.getter  = getter;
            this.setter  = setter;
            this.checker = checker;
        }
    }
}
