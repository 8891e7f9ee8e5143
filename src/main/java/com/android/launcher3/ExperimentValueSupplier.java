package com.android.launcher3;

public final class ExperimentValueSupplier implements ValueSupplier {
    public static final ExperimentValueSupplier INSTANCE = new ExperimentValueSupplier();

    @Override
    public final Object get() {
        // Reads the current value on every call. Nothing is cached here.
        ConfigFlag<Long> flag = ConfigFlags.longFlag;
        return Environment.owner.get().getValue();
    }
}
