package com.android.launcher3;

/**
 * The measurement flags that MeasurementFlagSetSupplier supplies.
 */
public final class DefaultMeasurementFlagSet implements MeasurementFlagSet {
}
