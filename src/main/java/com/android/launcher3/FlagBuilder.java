/*
 * Creates PhenotypeFlag objects scoped to one package: each define call pairs the factory's
 * package name with the flag's own name and default value.
 */
package com.android.launcher3;

import com.google.android.gms.internal.measurement.PhenotypeFlag;

/**
 * Defines the flags of one package.
 */
public final class FlagBuilder {
    public final FlagFactory factory;

    public FlagBuilder(FlagFactory factory) {
        this.factory = factory;
    }

    public PhenotypeFlag<Boolean> defineBoolean(String name, boolean defaultValue) {
        return new PhenotypeFlag<>(factory.packageName, name, defaultValue);
    }

    public PhenotypeFlag<Long> defineLong(String name, long defaultValue) {
        return new PhenotypeFlag<>(factory.packageName, name, defaultValue);
    }
}
