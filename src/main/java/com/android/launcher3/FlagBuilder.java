package com.android.launcher3;

import com.google.android.gms.internal.measurement.jJzNO6gxvyT5LT7Ie;

/**
 * Defines the flags of one package.
 */
public final class FlagBuilder {
    public final FlagFactory factory;

    public FlagBuilder(FlagFactory factory) {
        this.factory = factory;
    }

    public jJzNO6gxvyT5LT7Ie<Boolean> defineBoolean(String name, boolean defaultValue) {
        return new jJzNO6gxvyT5LT7Ie<>(factory.packageName, name, defaultValue);
    }

    public jJzNO6gxvyT5LT7Ie<Long> defineLong(String name, long defaultValue) {
        return new jJzNO6gxvyT5LT7Ie<>(factory.packageName, name, defaultValue);
    }
}
