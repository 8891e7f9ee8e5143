package com.android.launcher3

import androidx.preference.ListPreference
import androidx.preference.Preference

/** The text style list's summary: the name of the chosen style. */
object FontSummaryProvider : Preference.SummaryProvider<ListPreference> {
    override fun provideSummary(preference: ListPreference): CharSequence? = preference.entry
}
