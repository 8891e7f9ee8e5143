package com.android.launcher3;

/**
 * Makes the data providers.
 */
public abstract class ProviderFactoryBase {
    public abstract DataProvider createProvider();
}
