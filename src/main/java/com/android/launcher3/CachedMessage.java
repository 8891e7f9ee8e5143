package com.android.launcher3;

/**
 * A message that keeps its serialized size once computed; -1 until then.
 */
public interface CachedMessage extends ProtoMessage {
    int getCachedSize();

    void setCachedSize(int size);
}
