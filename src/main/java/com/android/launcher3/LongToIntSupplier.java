/*
 * Singleton supplier that reads the value from LazyDelegate.instance on each call, casts it to int
 * and returns it boxed as an Integer.
 */
package com.android.launcher3;

import java.util.function.Supplier;

public final class LongToIntSupplier implements Supplier {
    public static final LongToIntSupplier INSTANCE = new LongToIntSupplier();

    @Override
    public final Object get() {
        com.google.android.gms.internal.measurement.PhenotypeFlag<Long> flag = DefaultValueSource.longFlag;
        return Integer.valueOf((int) LazyDelegate.instance.get().getValue());
    }
}
