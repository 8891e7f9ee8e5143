package com.android.launcher3;

/**
 * Computes a message's serialized size.
 */
public interface Sizer {
    int sizeOf(ProtoMessage message);
}
