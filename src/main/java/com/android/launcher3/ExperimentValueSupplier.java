/*
 * Singleton Supplier whose get returns getValue() of whatever LazyDelegate.instance.get() yields,
 * evaluated anew on each call.
 */
package com.android.launcher3;

import java.util.function.Supplier;

public final class ExperimentValueSupplier implements Supplier {
    public static final ExperimentValueSupplier INSTANCE = new ExperimentValueSupplier();

    @Override
    public final Object get() {
        com.google.android.gms.internal.measurement.PhenotypeFlag<Long> flag = DefaultValueSource.longFlag;
        return LazyDelegate.instance.get().getValue();
    }
}
