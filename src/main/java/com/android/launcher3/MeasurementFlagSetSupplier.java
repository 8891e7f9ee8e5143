/*
 * A single shared instance whose get returns what its supplier field gives: a
 * DefaultMeasurementFlagSet wrapped in InstanceSupplier and passed through memoize.
 */
package com.android.launcher3;

import java.util.function.Supplier;

public final class MeasurementFlagSetSupplier implements Supplier {
    public static final MeasurementFlagSetSupplier instance = new MeasurementFlagSetSupplier();
    public final Supplier<MeasurementFlagSet> supplier = com.airbnb.lottie.Suppliers.memoize(new com.google.android.gms.internal.measurement.InstanceSupplier(new DefaultMeasurementFlagSet()));

    public MeasurementFlagSetSupplier() {
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}
