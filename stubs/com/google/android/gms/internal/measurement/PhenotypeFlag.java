package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a flag of Play services' remote configuration (the phenotype service), which is
 * not here: every flag has its default value.
 */
public final class PhenotypeFlag<T> {
    public final String packageName;
    public final String name;
    public final T defaultValue;

    public PhenotypeFlag(String packageName, String name, T defaultValue) {
        this.packageName = packageName;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The flag's value. */
    public T get() {
        return defaultValue;
    }
}
