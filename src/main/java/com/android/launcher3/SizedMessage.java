/*
 * An interface for messages that report their own serialized size.
 */
package com.android.launcher3;

public interface SizedMessage {
    int getSerializedSize();
}
