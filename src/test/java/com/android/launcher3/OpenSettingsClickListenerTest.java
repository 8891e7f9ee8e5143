/*
 * Runs the settings activities under Robolectric and checks the dialog buttons that start other
 * activities or wipe data. Tests reach a screen by navigating the activity's NavHostFragment,
 * idling between steps. They click a preference by its key, confirm the newest dialog's positive
 * button, and then inspect the next intent started on the shadowed activity or application. Data
 * is seeded first so each reset has something to remove.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.fragments.SettingsScreens;

/** The dialog buttons that open other screens or reset. */
@RunWith(RobolectricTestRunner.class)
public class OpenSettingsClickListenerTest {
    /**
     * A dialog to pass to onClick; only the listener's effect is checked, not the dialog itself.
     */
    private final DialogInterface dialog = new androidx.appcompat.app.AlertDialog.Builder(
            Robolectric.buildActivity(SettingsActivity.class).setup().get()).create();

    /**
     * Takes the next intent started through the application rather than through one activity.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks positive on the most recent dialog, then idles so the click's work finishes before
     * results are checked.
     */
    private static void confirmLatestDialog() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsScreens.idle();
    }

    @Test
    public void storePageAndAppDetails() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicking positive opens the app's store page, which is checked through the intent's
        // data.
        new OpenSettingsClickListener(activity).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=projekt.launcher", shadowOf(activity).getNextStartedActivity().getDataString());

        BackupResetActivity backups = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        // Confirming the reset dialog on the backup screen opens the system app details page for
        // this package.
        backups.findViewById(R.id.reset).performClick();
        confirmLatestDialog();
        Intent details = shadowOf(backups).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:projekt.launcher", details.getDataString());
    }

    /**
     * Idles before navigating so the nav host is ready, and again afterwards so the destination's
     * fragment exists before it is returned.
     */
    private static PreferenceFragmentCompat screen(SettingsActivity activity, int destination) {
        SettingsScreens.idle();
        NavHostFragment.findNavController(activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).navigate(destination);
        SettingsScreens.idle();
        return SettingsScreens.current(activity);
    }

    @Test
    public void clearingTheHomeScreenEmptiesItsDatabaseAndReloadsIt() {
        PreferenceFragmentCompat debugging = screen(Robolectric.buildActivity(SettingsActivity.class).setup().get(), R.id.debuggingFragment);
        // A row is written straight into the favorites table of the provider's database so the
        // reset has something to clear.
        SQLiteDatabase db = IconPackHost.getInstance().provider.helper.getWritableDatabase();
        ContentValues item = new ContentValues();
        item.put("title", "Clock");
        db.insert("favorites", null, item);
        // Confirming pref_reset_home_screen empties the table and restarts the launcher activity.
        SettingsScreens.click(debugging, "pref_reset_home_screen");
        confirmLatestDialog();
        assertEquals(0, db.rawQuery("SELECT * FROM favorites", null).getCount());
        assertEquals(ProjektLauncher.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearingTheSettingsKeepsOnlyTheFirstStartAndRestarts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat debugging = screen(activity, R.id.debuggingFragment);
        // pref_enable_minus_one is switched off first so the reset's effect shows. Afterwards it
        // reads as enabled, pref_first_start stays false, and the settings activity finishes while
        // the launcher restarts.
        App.getPrefs().prefs.edit().putBoolean("pref_enable_minus_one", false).commit();
        SettingsScreens.click(debugging, "pref_reset_settings");
        confirmLatestDialog();
        assertTrue(App.getPrefs().isMinusOneEnabled());
        assertFalse(App.getPrefs().prefs.getBoolean("pref_first_start", true));
        assertTrue(activity.isFinishing());
        assertEquals(ProjektLauncher.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFeedSwitchAsksForTheCompanionAppAndOpensItsAddress() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat integrations = screen(activity, R.id.integrationsFragment);
        androidx.preference.Preference feed = integrations.findPreference("pref_enable_minus_one");
        // The change listener returns false, so the switch does not flip yet. Instead a dialog
        // appears, and confirming it opens the address from the string resource.
        assertFalse(feed.getOnPreferenceChangeListener().onPreferenceChange(feed, false));
        confirmLatestDialog();
        assertEquals(activity.getString(R.string.google_companion_dialog_url),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
