package com.android.launcher3;

/**
 * The install referrer message: its payload, timestamp and size.
 */
public final class ProtoWriter2 implements MessageBuilder.Message<ProtoWriter2> {
    private static final ProtoWriter2 DEFAULT_INSTANCE = new ProtoWriter2();

    public String payload = "";
    public long timestamp;
    public long size;

    public static ProtoWriter2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ProtoWriter2 copy() {
        ProtoWriter2 copy = new ProtoWriter2();
        copy.payload = payload;
        copy.timestamp = timestamp;
        copy.size = size;
        return copy;
    }

    /**
     * Like every string field of a protobuf message, the payload may not be null.
     */
    public static void setPayload(ProtoWriter2 message, String payload) {
        if (payload == null) {
            throw new NullPointerException("payload");
        }
        message.payload = payload;
    }

    public static void setTimestamp(ProtoWriter2 message, long timestamp) {
        message.timestamp = timestamp;
    }

    public static void setSize(ProtoWriter2 message, long size) {
        message.size = size;
    }
}
