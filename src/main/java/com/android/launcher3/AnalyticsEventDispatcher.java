package com.android.launcher3;

import android.os.Bundle;

/**
 * Takes analytics events, each with its kind, on to the crash reports.
 */
public interface AnalyticsEventDispatcher {
    void dispatchEvent(int kind, Bundle event);
}
