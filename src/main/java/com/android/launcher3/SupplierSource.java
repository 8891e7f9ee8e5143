package com.android.launcher3;

/**
 * The measurement flags that SingletonSupplier supplies.
 */
public final class SupplierSource implements MeasurementFlags {
}
