package com.android.launcher3;

/**
 * The mode a {@link LayoutSpecImpl} belongs to.
 */
public interface Mode {
}
