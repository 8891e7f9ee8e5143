/*
 * A Supplier with a single shared instance that, on each call, returns LazyDelegate's current
 * value as an Integer.
 */
package com.android.launcher3;

import java.util.function.Supplier;

public final class IntValueSupplier implements Supplier {

    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        com.google.android.gms.internal.measurement.PhenotypeFlag<Long> longFlag = DefaultValueSource.longFlag;
        // The raw Supplier type makes get return Object, so the int cast is boxed with
        // Integer.valueOf; the value is read again on every call and nothing is cached here.
        return Integer.valueOf((int) LazyDelegate.instance.get().getValue());
    }
}
