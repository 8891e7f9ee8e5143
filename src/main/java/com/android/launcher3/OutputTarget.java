package com.android.launcher3;

/**
 * What a ProtoWriter writes into.
 */
public interface OutputTarget {
}
