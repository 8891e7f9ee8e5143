package com.android.launcher3;

/**
 * The source that a {@link SourceProvider} exposes.
 */
public interface Source {
}
