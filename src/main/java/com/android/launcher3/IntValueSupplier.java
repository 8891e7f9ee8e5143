package com.android.launcher3;

public final class IntValueSupplier implements Supplier {

    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        Flag<Long> longFlag = Flags.LONG_FLAG;
        // The cast keeps only the low 32 bits of the current value.
        return Integer.valueOf((int) Environment.INSTANCE.getCurrent().getValue());
    }
}
