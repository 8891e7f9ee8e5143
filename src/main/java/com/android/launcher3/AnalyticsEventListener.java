package com.android.launcher3;

import android.os.Bundle;

/**
 * Receives the analytics events that Crashlytics keeps as breadcrumbs.
 */
public interface AnalyticsEventListener {
    void onEvent(String name, Bundle params);
}
