/*
 * An EventInternal whose fields are assigned once from a Builder when build is called, and never
 * change afterwards. Reassigning a builder field later leaves events already built alone, but
 * metadata refers to the same map object, so changes made inside that map are seen by both. The
 * setters return the builder so calls can be chained, while metadata and code are public fields
 * set directly.
 */
package com.android.launcher3;

import java.util.Map;

/**
 * The event as a builder sets it.
 */
public final class AutoEventInternal extends EventInternal {
    private final String transportName;
    private final long eventMillis;
    private final long uptimeMillis;
    private final EncodedPayload encodedPayload;
    /**
     * Boxed, so an event can have no code: it is null when the builder's code field was never set.
     */
    private final Integer code;
    private final Map<String, String> metadata;

    private AutoEventInternal(Builder builder) {
        transportName = builder.transportName;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        encodedPayload = builder.encodedPayload;
        code = builder.code;
        metadata = builder.metadata;
    }

    @Override
    public String getTransportName() {
        return transportName;
    }

    @Override
    public long getEventMillis() {
        return eventMillis;
    }

    @Override
    public long getUptimeMillis() {
        return uptimeMillis;
    }

    @Override
    public EncodedPayload getEncodedPayload() {
        return encodedPayload;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public Map<String, String> getMetadata() {
        return metadata;
    }

    public static final class Builder {
        public Map<String, String> metadata;
        public Integer code;
        private String transportName;
        /**
         * Both times default to 0 when their setters are not called; build checks no field, so
         * transportName and the payload may be null.
         */
        private long eventMillis;
        private long uptimeMillis;
        private EncodedPayload encodedPayload;

        public Builder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public Builder setEventMillis(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public Builder setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        public Builder setEncodedPayload(EncodedPayload encodedPayload) {
            this.encodedPayload = encodedPayload;
            return this;
        }

        /**
         * Each call makes a new event from the builder's current fields, so one builder can build
         * several events.
         */
        public EventInternal build() {
            return new AutoEventInternal(this);
        }
    }
}
