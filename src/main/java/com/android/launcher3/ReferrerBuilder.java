/*
 * Builds a ReferrerMessage from its default instance through chained setters. Each setter calls
 * copyInstance while copyOnWrite is set and then clears the flag, so only the first write after
 * the flag is set makes a copy. The value is then written to owner, and this is returned for
 * chaining.
 */
package com.android.launcher3;

/**
 * Helper class for building a [ReferrerMessage].
 */
public final class ReferrerBuilder extends MessageBuilder<ReferrerMessage, ReferrerBuilder> {

    public ReferrerBuilder() {
        super(ReferrerMessage.getDefaultInstance());
    }

    public ReferrerBuilder(BuilderMarker marker) {
        this();
    }

    public final ReferrerBuilder setPayload(String str) {
        if (copyOnWrite) {
            copyInstance();
            copyOnWrite = false;
        }
        ReferrerMessage.setPayload(owner, str);
        return this;
    }

    public final ReferrerBuilder setTimestamp(long j) {
        if (copyOnWrite) {
            copyInstance();
            copyOnWrite = false;
        }
        ReferrerMessage.setTimestamp(owner, j);
        return this;
    }

    public final ReferrerBuilder setSize(long j) {
        if (copyOnWrite) {
            copyInstance();
            copyOnWrite = false;
        }
        ReferrerMessage.setSize(owner, j);
        return this;
    }
}
