/*
 * Creates a new DefaultDataProvider on every createProvider call.
 */
package com.android.launcher3;

public class DefaultProviderFactory extends ProviderFactoryBase {

    @Override
    public DataProvider createProvider() {
        return new DefaultDataProvider();
    }

}
