package com.android.launcher3;

/**
 * The measurement flags that MeasurementFlagSetSupplier supplies; none is read.
 */
public interface MeasurementFlagSet {
}
