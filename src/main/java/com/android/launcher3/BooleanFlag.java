/*
 * A single switch telling whether synthetic data mitigation is on.
 */
package com.android.launcher3;

public interface BooleanFlag {
    boolean isSyntheticDataMitigationEnabled();
}
