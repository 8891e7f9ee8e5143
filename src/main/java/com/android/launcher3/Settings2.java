package com.android.launcher3;

/**
 * The measurement flags that SingletonSupplier2 supplies; none is read yet.
 */
public interface Settings2 {
}
