package com.android.launcher3;

/**
 * The install referrer message: its payload, timestamp and size.
 */
public final class ReferrerMessage implements MessageBuilder.Message<ReferrerMessage> {
    private static final ReferrerMessage DEFAULT_INSTANCE = new ReferrerMessage();

    public String payload = "";
    public long timestamp;
    public long size;

    public static ReferrerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ReferrerMessage copy() {
        ReferrerMessage copy = new ReferrerMessage();
        copy.payload = payload;
        copy.timestamp = timestamp;
        copy.size = size;
        return copy;
    }

    /**
     * Like every string field of a protobuf message, the payload may not be null.
     */
    public static void setPayload(ReferrerMessage message, String payload) {
        if (payload == null) {
            throw new NullPointerException("payload");
        }
        message.payload = payload;
    }

    public static void setTimestamp(ReferrerMessage message, long timestamp) {
        message.timestamp = timestamp;
    }

    public static void setSize(ReferrerMessage message, long size) {
        message.size = size;
    }
}
