package com.android.launcher3;

/**
 * Where encoded bytes are written.
 */
public abstract class ByteSink {
    public ByteSink(int kind) {
    }
}
