package com.android.launcher3;

/**
 * Single-method predicate over throwables.
 */
public interface ThrowableFilter extends ErrorPredicateBase {
    boolean test(Throwable throwable);
}
