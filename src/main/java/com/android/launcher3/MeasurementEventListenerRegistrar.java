package com.android.launcher3;

import android.os.Bundle;

/**
 * The measurement service's calls that the app's tasks make.
 */
public interface MeasurementEventListenerRegistrar {
    void setConditionalUserProperty(Bundle property, long timestamp);

    void registerOnMeasurementEventListener(MeasurementListener listener);
}
