package com.android.launcher3;

import android.os.Bundle;

/**
 * Intent extras helpers.
 */
public final class IntentUtils {
    /** A bundle holding each entry's string value under its key. */
    public static Bundle bundleOf(PrefEntry<String, String>... entries) {
        Bundle bundle = new Bundle(entries.length);
        for (PrefEntry<String, String> entry : entries) {
            bundle.putString(entry.first, entry.second);
        }
        return bundle;
    }
}
