package com.android.launcher3;

/**
 * The measurement flags that MeasurementFlagSetSupplier supplies; none is read yet.
 */
public interface MeasurementFlagSet {
}
