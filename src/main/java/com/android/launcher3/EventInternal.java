package com.android.launcher3;

import java.util.Map;

/**
 * One logged event waiting for upload.
 */
public abstract class EventInternal {
    public abstract String getTransportName();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public abstract EncodedPayload getEncodedPayload();

    /** The event's code, or null when it has none. */
    public abstract Integer getCode();

    /** Names and values stored with the event. */
    public abstract Map<String, String> getMetadata();
}
