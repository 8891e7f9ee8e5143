package com.android.launcher3;

/**
 * The provider a delegate holds before one is supplied.
 */
public final class DelegateState {
    public static final Provider<Object> UNINITIALIZED = () -> null;
}
