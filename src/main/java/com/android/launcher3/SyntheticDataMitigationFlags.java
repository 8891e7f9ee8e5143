/*
 * Reports the measurement collection's synthetic-data-mitigation flag, defined once in a static
 * field and read anew on every isSyntheticDataMitigationEnabled call.
 */
package com.android.launcher3;

public final class SyntheticDataMitigationFlags implements BooleanFlag {

    public static final com.google.android.gms.internal.measurement.PhenotypeFlag<Boolean> syntheticDataMitigationFlag = new FlagBuilder(FlagFactory.forPackage("com.google.android.gms.measurement")).defineBoolean("measurement.collection.synthetic_data_mitigation", false);

    @Override
    public final boolean isSyntheticDataMitigationEnabled() {
        return syntheticDataMitigationFlag.get().booleanValue();
    }
}
