/*
 * Provides MeasurementFlags through one shared INSTANCE: the constructor wraps a SupplierSource in
 * an InstanceSupplier and passes that through Suppliers.memoize, and get returns the wrapped
 * supplier's value cast to MeasurementFlags.
 */
package com.android.launcher3;

import java.util.function.Supplier;

public final class SingletonSupplier implements Supplier {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final Supplier<MeasurementFlags> supplier;

    public SingletonSupplier() {
        SupplierSource source = new SupplierSource();
        com.google.android.gms.internal.measurement.InstanceSupplier supplier =
                new com.google.android.gms.internal.measurement.InstanceSupplier<>(source);

        this.supplier = com.airbnb.lottie.Suppliers.memoize(supplier);
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the supplier yields something other than a MeasurementFlags.
        return (MeasurementFlags) supplier.get();
    }
}
