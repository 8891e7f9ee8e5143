/*
 * Sorts apps alphabetically by label regardless of case; each element must be a
 * LauncherActivityInfo, or the cast throws.
 */
package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;

import java.util.Comparator;

/**
 * Orders launchable activities by their label, ignoring case.
 */
public final class LabelComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return String.CASE_INSENSITIVE_ORDER.compare(((LauncherActivityInfo) a).getLabel().toString(),
                ((LauncherActivityInfo) b).getLabel().toString());
    }
}
