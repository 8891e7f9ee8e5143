/*
 * Mutable plain holder of an int offset and a float scale, both zero by default.
 */
package com.android.launcher3;

public class ValueHolder {
    public int offset;
    public float scale;
}
