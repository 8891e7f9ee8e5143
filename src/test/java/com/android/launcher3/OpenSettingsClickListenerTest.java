package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.advanced.DebuggingFragment;

/** The dialog buttons that open other screens or reset. */
@RunWith(RobolectricTestRunner.class)
public class OpenSettingsClickListenerTest {
    private final DialogInterface dialog = new androidx.appcompat.app.AlertDialog.Builder(
            Robolectric.buildActivity(SettingsActivity.class).setup().get()).create();

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void storePageAndAppDetails() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        new OpenSettingsClickListener(activity).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=projekt.launcher", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearingTheHomeScreenEmptiesItsDatabaseAndReloadsIt() {
        IconPackHost host = IconPackHost.getInstance();
        SQLiteDatabase db = host.provider.helper.getWritableDatabase();
        ContentValues item = new ContentValues();
        item.put("title", "Clock");
        db.insert("favorites", null, item);
        new OpenSettingsClickListener(host).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.rawQuery("SELECT * FROM favorites", null).getCount());
        assertEquals(ProjektLauncher.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearingTheSettingsKeepsOnlyTheFirstStartAndRestarts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment.findNavController(activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).navigate(R.id.debuggingFragment);
        shadowOf(Looper.getMainLooper()).idle();
        DebuggingFragment debugging = (DebuggingFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        App.getPrefs().prefs.edit().putBoolean("pref_enable_minus_one", false).commit();
        new OpenSettingsClickListener(debugging).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(App.getPrefs().isMinusOneEnabled());
        assertFalse(App.getPrefs().prefs.getBoolean("pref_first_start", true));
        assertTrue(activity.isFinishing());
        assertEquals(ProjektLauncher.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFeedSwitchAsksForTheCompanionAppAndOpensItsAddress() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavHostFragment.findNavController(host).navigate(R.id.integrationsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        projekt.launcher.fragments.advanced.IntegrationsFragment integrations =
                (projekt.launcher.fragments.advanced.IntegrationsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        androidx.preference.Preference feed = integrations.findPreference("pref_enable_minus_one");
        assertFalse(feed.getOnPreferenceChangeListener().onPreferenceChange(feed, false));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.google_companion_dialog_url),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
