package com.android.launcher3;

import android.os.Bundle;

/**
 * The analytics connector's calls into the crash reporter.
 */
public final class AnalyticsClient {

    private AnalyticsClient() {
    }

    /** Hears each logged analytics event. */
    public interface AnalyticsEventListener {
        void onEvent(String provider, String eventId, Bundle bundle, long timestamp);
    }
}
