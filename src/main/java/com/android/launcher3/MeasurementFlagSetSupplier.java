package com.android.launcher3;

import java.util.function.Supplier;

public final class MeasurementFlagSetSupplier implements Supplier {
    public static final MeasurementFlagSetSupplier instance = new MeasurementFlagSetSupplier();
    public final Supplier<MeasurementFlagSet> supplier = com.airbnb.lottie.wO26OGKtrMYiF9LmLLW8j2.UHR3qMCVOUL3hKJDCYa3(new com.google.android.gms.internal.measurement.aUeYBBbfcCtHf85R1V8(new DefaultMeasurementFlagSet()));

    public MeasurementFlagSetSupplier() {
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}
