package com.android.launcher3;

public interface SourceProvider {
    /**
     * Implementations expose their source as a Result2.
     */
    Result2 getSource();
}
