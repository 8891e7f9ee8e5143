/*
 * Drives the settings activity into the typography screen and checks its font slots end to end.
 * setUp opens the screen from the settings home; pick() then answers the slot's content request
 * with bytes from font() or with plain text. The tests check the copied file, the stored id and
 * the summary. Summaries are set asynchronously, so summaryOnceSet polls for them, and every step
 * that posts work is followed by idle() before anything is asserted.
 */
package projekt.launcher.fragments.theming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static projekt.launcher.fragments.SettingsScreens.click;
import static projekt.launcher.fragments.SettingsScreens.idle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.activities.SettingsActivity;

/** Picking and resetting a font on the typography screen, opened from the settings home. */
@RunWith(RobolectricTestRunner.class)
public class TypographyFragmentTest {

    private SettingsActivity activity;
    private TypographyFragment typography;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the settings home is
        // attached before the click.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Flushes the main looper so the home fragment's transaction is committed and its
        // preferences can be found.
        idle();
        click(current(), "pref_typography");
        // The cast holds only if clicking pref_typography replaced the current screen with the
        // typography fragment.
        typography = (TypographyFragment) current();
    }

    private PreferenceFragmentCompat current() {
        return SettingsScreens.current(activity);
    }

    /** The summary is read on the IO dispatcher and set on the main thread. */
    private CharSequence summaryOnceSet(String key, CharSequence expected) throws InterruptedException {
        Preference preference = typography.findPreference(key);
        // Polls at most 100 times, 20 ms apart, so about two seconds, stopping as soon as the
        // summary equals the expected value.
        for (int i = 0; i < 100 && !expected.equals(preference.getSummary()); i++) {
            Thread.sleep(20);
            idle();
        }
        // Returns whatever summary is there even on timeout, so a failing assertEquals shows the
        // actual text rather than a timeout.
        return preference.getSummary();
    }

    /** A font holding only a name table whose family name (id 1) is the given one. */
    private static byte[] font(String family) {
        byte[] name = family.getBytes(StandardCharsets.UTF_16BE);
        // Sizes are a 12-byte header, one 16-byte table record, an 18-byte name table holding one
        // record, then the string. "Test Sans" is 9 chars, so 18 bytes of UTF-16BE and 64 in all.
        ByteBuffer buffer = ByteBuffer.allocate(12 + 16 + 18 + name.length);
        buffer.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
        // The name table starts at 28, right after header and record (12 + 16), and spans its 18
        // bytes plus the string.
        buffer.put("name".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(28).putInt(18 + name.length);
        // The table's string storage begins 18 bytes into it, right after this header and the
        // single record.
        buffer.putShort((short) 0).putShort((short) 1).putShort((short) 18);
        buffer.putShort((short) 3).putShort((short) 1).putShort((short) 0x409).putShort((short) 1)
                .putShort((short) name.length).putShort((short) 0);
        return buffer.put(name).array();
    }

    private void pick(String key, byte[] data) {
        click(typography, key);
        // The click must have started a request for a result, which is the only intent checked
        // here.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("font/*", request.getType());
        Uri uri = Uri.parse("content://fonts/picked");
        // Serves the bytes under a made-up content URI, so the fragment reads them through the
        // normal content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        // Runs the work posted by the result handler, such as the copy, the stored id and the
        // summary.
        idle();
    }

    @Test
    public void pickedFontIsKeptShownByFamilyAndResetDeletesIt() throws InterruptedException {
        String defaultTitle = activity.getString(R.string.theming_category_font_title);
        // With no font picked, the summary falls back to the category title.
        assertEquals(defaultTitle, summaryOnceSet("pref_font_primary", defaultTitle));

        pick("pref_font_primary", font("Test Sans"));
        // The picked font is copied into the app's files dir under a per-slot name.
        File file = new File(App.getInstance().getFilesDir(), "primary_font.ttf");
        assertTrue(file.exists());
        assertNotNull(App.getPrefs().prefs.getString("primary_font_id", null));
        // The summary shows the family name read from the font's name table, not the file name.
        assertEquals("Test Sans", summaryOnceSet("pref_font_primary", "Test Sans"));

        click(typography, "pref_font_reset_primary");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reset asks for confirmation first; nothing is deleted until the positive button is
        // pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(file.exists());
        assertNull(App.getPrefs().prefs.getString("primary_font_id", null));
        assertEquals(defaultTitle, summaryOnceSet("pref_font_primary", defaultTitle));
    }

    @Test
    public void fileThatIsNoFontIsRefused() {
        // Uses the smartspace slot, so files and ids are kept per slot and this checks that slot's
        // names.
        pick("pref_font_smartspace", "not a font".getBytes(StandardCharsets.US_ASCII));
        assertEquals(activity.getString(R.string.home_category_get_plus_play_failed_try_again),
                ShadowToast.getTextOfLatestToast());
        assertFalse(new File(App.getInstance().getFilesDir(), "smartspace_font.ttf").exists());
        assertNull(App.getPrefs().prefs.getString("smartspace_font_id", null));
    }

    @Test
    public void summariesFollowTheTextSettings() {
        ListPreference style = typography.findPreference("pref_text_style");
        style.setValue("1");
        // The list summary follows the entry for the stored value, so value "1" shows "Bold".
        assertEquals("Bold", style.getSummary());
        SwitchPreference condensed = typography.findPreference("pref_use_condensed_text");
        // The condensed switch starts on, so its "on" summary is shown before it is turned off.
        assertEquals(activity.getString(R.string.condensed_text_on), condensed.getSummary());
        condensed.setChecked(false);
        assertEquals(activity.getString(R.string.condensed_text_off), condensed.getSummary());
    }
}
