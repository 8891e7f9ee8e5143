/*
 * Converts key-value preference entries into a Bundle, choosing each put method by the value's
 * runtime type.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * A bundle of the entries: each key is a string; a list value is put as a list of
     * parcelables, other values by their type.
     */
    public static Bundle toBundle(PrefEntry[] entries) {
        Bundle bundle = new Bundle(entries.length);
        for (PrefEntry entry : entries) {
            // Each key must be a String, or this cast throws ClassCastException.
            String key = (String) entry.first;
            Object value = entry.second;
            // A null value still adds the key, with a null string.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Collection) {
                bundle.putParcelableArrayList(key, new ArrayList<>((Collection<? extends Parcelable>) value));
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
            }
        }
        return bundle;
    }
}
