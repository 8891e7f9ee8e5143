package com.android.launcher3;

/**
 * Where a package's flags are read from.
 */
public final class FlagFactory {
    public final String packageName;

    private FlagFactory(String packageName) {
        this.packageName = packageName;
    }

    public static FlagFactory forPackage(String packageName) {
        return new FlagFactory(packageName);
    }
}
