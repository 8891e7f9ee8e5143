/*
 * Single-method contract that maps one Value to another Value.
 */
package com.android.launcher3;

public interface ValueTransform {
    Value transform(Value value);
}
