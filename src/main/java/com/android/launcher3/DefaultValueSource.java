package com.android.launcher3;

/**
 * The measurement flags that LazyDelegate supplies, read from Play services' remote configuration.
 */
public final class DefaultValueSource implements SuppliedValue {

    public static final com.google.android.gms.internal.measurement.PhenotypeFlag<Long> longFlag = new FlagBuilder(FlagFactory.forPackage("com.google.android.gms.measurement")).defineLong("measurement.experiment.max_ids", 50L);

    /** The flags are defined with the class: nothing more is loaded. */
    @Override
    public final void initialize() {
    }

    @Override
    public final long getValue() {
        return longFlag.get().longValue();
    }
}
