package com.android.launcher3;

/**
 * The data provider that DefaultProviderFactory makes.
 */
public class DefaultDataProvider implements DataProvider {
}
