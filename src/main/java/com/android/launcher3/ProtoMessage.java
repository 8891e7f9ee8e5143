package com.android.launcher3;

/**
 * A protobuf message.
 */
public interface ProtoMessage {
}
