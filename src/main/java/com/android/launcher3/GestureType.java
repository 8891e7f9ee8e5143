package com.android.launcher3;

/**
 * A state the launcher can be put in.
 */
public final class GestureType {
    public static final GestureType DEFAULT_TYPE = new GestureType();
}
