package com.android.launcher3;

public interface SourceProvider {
    /**
     * Implementations expose their source as a Source.
     */
    Source getSource();
}
