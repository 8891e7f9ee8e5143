/*
 * Predicate over Throwable; test redeclares Predicate's method with that type.
 */
package com.android.launcher3;

public interface ThrowableFilter extends java.util.function.Predicate<Throwable> {
    boolean test(Throwable throwable);
}
