package com.android.launcher3;

/**
 * A source of data that a ProviderFactoryBase makes.
 */
public interface DataProvider {
}
