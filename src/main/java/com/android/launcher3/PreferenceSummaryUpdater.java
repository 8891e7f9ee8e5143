package com.android.launcher3;

import androidx.preference.Preference;

/** Shows a chosen value as its preference's summary, on the UI thread. */
public final class PreferenceSummaryUpdater implements Runnable {
    public final Preference preference;
    public final String summary;

    public PreferenceSummaryUpdater(Preference preference, String summary) {
        this.preference = preference;
        this.summary = summary;
    }

    @Override
    public void run() {
        preference.setSummary(summary);
    }
}
