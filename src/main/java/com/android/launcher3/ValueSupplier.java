package com.android.launcher3;

/**
 * The measurement flags that SingletonSupplier2 supplies.
 */
public final class ValueSupplier implements Settings2 {
}
