package com.android.launcher3;

/**
 * A measurement client served by a channel; it must be registered before use.
 */
public final class ChannelClient {
    boolean registered;

    public void ensureInitialized() {
        if (!registered) {
            throw new IllegalStateException("Not initialized.");
        }
    }
}
