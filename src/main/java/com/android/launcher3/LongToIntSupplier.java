package com.android.launcher3;

public final class LongToIntSupplier implements ValueSupplier {
    public static final LongToIntSupplier INSTANCE = new LongToIntSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.LONG_FLAG;
        // The int cast keeps only the low 32 bits, so larger values wrap.
        return Integer.valueOf((int) Environment.instance.getFlagSource().getValue());
    }
}
