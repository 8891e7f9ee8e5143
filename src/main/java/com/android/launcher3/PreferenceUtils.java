/*
 * Gives the child of a preference group at a position, through the group's own index lookup.
 */
package com.android.launcher3;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

/**
 * Preference helpers.
 */
public final class PreferenceUtils {
    public static Preference getPreference(PreferenceGroup group, int index) {
        return group.getPreference(index);
    }
}
