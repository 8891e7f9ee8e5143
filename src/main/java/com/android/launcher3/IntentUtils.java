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

    /** Searches the app store for query. */
    public static android.content.Intent createSearchIntent(android.content.Context context, String query) {
        return new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://search?q=" + android.net.Uri.encode(query)))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
