package com.android.launcher3;

/**
 * Helper class for building a [ProtoWriter2].
 */
public final class ReferrerBuilder extends MessageBuilder<ProtoWriter2, ReferrerBuilder> {

    public ReferrerBuilder() {
        super(ProtoWriter2.getDefaultInstance());
    }

    /**
     * The marker is ignored. This builds the same way as the no-argument constructor.
     */
    public ReferrerBuilder(BuilderMarker marker) {
        this();
    }

    public final ReferrerBuilder setPayload(String str) {
        // Copy before the first write, so the shared default instance is never mutated. Clearing
        // the flag makes later setters write into the same copy.
        if (copyOnWrite) {
            copyInstance();
            copyOnWrite = false;
        }
        ProtoWriter2.setPayload(owner, str);
        return this;
    }

    public final ReferrerBuilder setTimestamp(long j) {
        if (copyOnWrite) {
            copyInstance();
            copyOnWrite = false;
        }
        ProtoWriter2.setTimestamp(owner, j);
        return this;
    }

    public final ReferrerBuilder setSize(long j) {
        if (copyOnWrite) {
            copyInstance();
            copyOnWrite = false;
        }
        ProtoWriter2.setSize(owner, j);
        return this;
    }
}
