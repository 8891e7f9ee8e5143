/*
 * Builds the typography settings screen and keeps the font preference summaries up to date. It
 * loads the typography preference XML, then gives the primary, secondary and smartspace font slots
 * each a pick preference, a reset preference and a content-picker launcher, all handled by
 * PreferenceActionListener objects told apart by an integer code. Each slot's summary shows the
 * family name parsed from a fixed-name .ttf file in the app's files directory. The file is read
 * off the main thread. Summaries are rebuilt once in onCreatePreferences and again whenever that
 * slot's *_font_id key changes in App.prefs.
 */
package projekt.launcher.fragments.theming

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.android.launcher3.CondensedSummaryProvider
import com.android.launcher3.FontNameParser
import com.android.launcher3.FontStreamReader
import com.android.launcher3.FontSummaryProvider
import androidx.activity.result.ActivityResultLauncher as PrefValue
import com.android.launcher3.TypographyFragmentListener as PreferenceActionListener
import androidx.activity.result.contract.ActivityResultContracts.GetContent as StringConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.fragments.BaseSettingsFragment

class TypographyFragment : BaseSettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The lazy lookup with !! throws if it is first read before the preference XML is loaded or if
     * the key is absent, so onCreatePreferences loads the XML before touching any of these.
     */
    private val primaryFontPref by lazy { findPreference<Preference>("pref_font_primary")!! }
    private val primaryResetPref by lazy { findPreference<Preference>("pref_font_reset_primary")!! }
    /**
     * Registering in a property initializer runs during construction, before the fragment is
     * created, which the Activity Result API requires; codes 6, 7 and 8 mark the result callbacks
     * for the three slots.
     */
    val primaryFontId: PrefValue<String> = registerForActivityResult(
        StringConverter(), PreferenceActionListener(this, 6)
    )

    /**
     * Returns the launched Job. The file work runs on IO and the summary is written back on Main,
     * where preference views may be touched.
     */
    private fun updatePrimaryFontSummary() = lifecycleScope.launch(Dispatchers.Main) {
        val title = async(Dispatchers.IO) {
            val path = File(App.instance.filesDir, "primary_font.ttf")
            // A missing file yields null, which makes the summary fall back to the generic font
            // title string.
            if (path.exists()) {
                // An IOException while opening or parsing gives a fixed fallback label instead of
                // failing the coroutine; other exception types are not caught here.
                return@async try {
                    val inputStream = FileInputStream(path)
                    val fontParser = FontNameParser().apply {
                        // The parser gets its input before parse(), and read() runs before
                        // familyName is taken.
                        input = inputStream.use { FontStreamReader(it) }
                        parse()
                    }
                    fontParser.read()
                    fontParser.familyName
                } catch (e: IOException) {
                    "custom_primary_font"
                }
            }
            null
        }

        // await suspends on Main until the IO work ends, so the summary never blocks the UI
        // thread.
        primaryFontPref.summary = title.await() ?: getString(R.string.theming_category_font_title)
    }

    private val secondaryFontPref by lazy { findPreference<Preference>("pref_font_secondary")!! }
    private val secondaryResetPref by lazy { findPreference<Preference>("pref_font_reset_secondary")!! }
    val secondaryFontId: PrefValue<String> = registerForActivityResult(
        StringConverter(), PreferenceActionListener(this, 7)
    )

    /**
     * Same steps as the primary slot, using secondary_font.ttf and its own fallback label.
     */
    private fun updateSecondaryFontSummary() = lifecycleScope.launch(Dispatchers.Main) {
        val title = async(Dispatchers.IO) {
            val path = File(App.instance.filesDir, "secondary_font.ttf")
            if (path.exists()) {
                return@async try {
                    val inputStream = FileInputStream(path)
                    val fontParser = FontNameParser().apply {
                        input = inputStream.use { FontStreamReader(it) }
                        parse()
                    }
                    fontParser.read()
                    fontParser.familyName
                } catch (e: IOException) {
                    "custom_secondary_font"
                }
            }
            null
        }

        secondaryFontPref.summary = title.await() ?: getString(R.string.theming_category_font_title)
    }

    private val smartspaceFontPref by lazy { findPreference<Preference>("pref_font_smartspace")!! }
    private val smartspaceResetPref by lazy { findPreference<Preference>("pref_font_reset_smartspace")!! }
    val smartspaceFontId: PrefValue<String> = registerForActivityResult(
        StringConverter(), PreferenceActionListener(this, 8)
    )

    /**
     * Same steps as the primary slot, using smartspace_font.ttf and its own fallback label.
     */
    private fun updateSmartspaceFontSummary() = lifecycleScope.launch(Dispatchers.Main) {
        val title = async(Dispatchers.IO) {
            val path = File(App.instance.filesDir, "smartspace_font.ttf")
            if (path.exists()) {
                return@async try {
                    val inputStream = FileInputStream(path)
                    val fontParser = FontNameParser().apply {
                        input = inputStream.use { FontStreamReader(it) }
                        parse()
                    }
                    fontParser.read()
                    fontParser.familyName
                } catch (e: IOException) {
                    "custom_smartspace_font"
                }
            }
            null
        }

        smartspaceFontPref.summary = title.await() ?: getString(R.string.theming_category_font_title)
    }

    // Preferences
    private val textStylePref by lazy { findPreference<Preference>("pref_text_style")!! }
    private val condensedTextPref by lazy { findPreference<Preference>("pref_use_condensed_text")!! }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before any lazy preference above is read.
        addPreferencesFromResource(R.xml.typography_preferences)

        // Click codes per slot: primary pick 0 and reset 1, secondary 2 and 3, smartspace 4 and 5.
        primaryFontPref.onPreferenceClickListener = PreferenceActionListener(this, 0)
        primaryResetPref.onPreferenceClickListener = PreferenceActionListener(this, 1)
        secondaryFontPref.onPreferenceClickListener = PreferenceActionListener(this, 2)
        secondaryResetPref.onPreferenceClickListener = PreferenceActionListener(this, 3)
        smartspaceFontPref.onPreferenceClickListener = PreferenceActionListener(this, 4)
        smartspaceResetPref.onPreferenceClickListener = PreferenceActionListener(this, 5)

        textStylePref.summaryProvider = FontSummaryProvider
        condensedTextPref.summaryProvider = CondensedSummaryProvider

        // Fill in the summaries once at startup; later updates come only through
        // onSharedPreferenceChanged.
        updatePrimaryFontSummary()
        updateSecondaryFontSummary()
        updateSmartspaceFontSummary()

        // Subscribes this fragment so changes to the font id keys refresh the matching summary.
        App.prefs.registerPreferenceListener(this)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Keys other than the three font ids, or a null key, match no branch and change nothing.
        when (key) {
            "primary_font_id" -> updatePrimaryFontSummary()
            "secondary_font_id" -> updateSecondaryFontSummary()
            "smartspace_font_id" -> updateSmartspaceFontSummary()
        }
    }

    companion object {
        /**
         * Typeface.NORMAL is the plain style flag, with neither bold nor italic set.
         */
        const val DEFAULT_FLAGS = Typeface.NORMAL
    }
}
