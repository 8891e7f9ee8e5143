package com.android.launcher3;

import androidx.preference.Preference;

/**
 * Shows a summary on a preference (run on the UI thread).
 */
public final class PreferenceSummaryUpdater implements Runnable {
    private final Preference preference;
    private final String summary;

    public PreferenceSummaryUpdater(Preference preference, String summary) {
        this.preference = preference;
        this.summary = summary;
    }

    @Override
    public void run() {
        preference.setSummary(summary);
    }
}
