package com.android.launcher3;

/**
 * The measurement flags that LazyDelegate supplies.
 */
public interface SuppliedValue {
    void initialize();

    long getValue();
}
