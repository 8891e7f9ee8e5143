package com.android.launcher3;

/**
 * Hears measurement events.
 */
public interface MeasurementListener {
}
