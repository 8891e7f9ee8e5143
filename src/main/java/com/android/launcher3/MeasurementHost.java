package com.android.launcher3;

/**
 * Holds the measurement service once it is connected.
 */
public final class MeasurementHost {
    public MeasurementEventListenerRegistrar service;
}
