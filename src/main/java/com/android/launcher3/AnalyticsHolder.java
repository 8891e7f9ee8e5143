package com.android.launcher3;

/**
 * Holds the service that analytics events are handed to.
 */
public final class AnalyticsHolder {
    public Object service;
}
