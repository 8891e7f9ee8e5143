package com.android.launcher3;

/**
 * The measurement flags that SingletonSupplier supplies; none is read yet.
 */
public interface MeasurementFlags {
}
