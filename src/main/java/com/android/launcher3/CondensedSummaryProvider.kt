package com.android.launcher3

import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import projekt.launcher.R

/** The condensed text switch's summary: whether labels use the condensed width. */
object CondensedSummaryProvider : Preference.SummaryProvider<TwoStatePreference> {
    override fun provideSummary(preference: TwoStatePreference): CharSequence =
        preference.context.getString(
            if (preference.isChecked) R.string.condensed_text_on else R.string.condensed_text_off
        )
}
