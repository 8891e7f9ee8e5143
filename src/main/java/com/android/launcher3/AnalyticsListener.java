package com.android.launcher3;

import android.os.Bundle;

// Forwards analytics events as bundles, skipping crash-originated and filtered events.
public final class AnalyticsListener implements AnalyticsClient.AnalyticsEventListener {

    public final AnalyticsHolder delegate;

    public AnalyticsListener(AnalyticsHolder holder) {
        this.delegate = holder;
    }

    @Override
    public final void onEvent(String provider, String eventId, Bundle bundle, long timestamp) {
        // Don't log crash data
        if (provider != null) {
            // Null providers are dropped entirely.
            if (!provider.equals("crash") && !EventFilter.blockedEvents.contains(eventId)) {
                final Bundle event = new Bundle();

                // Bundle keys name, timestampInMillis and params are the event shape handed to
                // dispatchEvent.
                event.putString("name", eventId);
                event.putLong("timestampInMillis", timestamp);
                event.putBundle("params", bundle);
                ((AnalyticsEventDispatcher) delegate.service).dispatchEvent(3, event);
            }
        }
    }
}
