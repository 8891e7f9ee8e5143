/*
 * Checks LauncherPrefs against the shared preferences file it reads, by writing raw values into
 * that file and reading them back through the typed getters. Some getters change the file while
 * reading: a legacy toggle is removed after migration, and an unknown mode string is deleted.
 * Values are clamped to fixed ranges, and some apply only when a related switch is on.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import projekt.launcher.App;

/** The rules of the typed settings store. */
@RunWith(RobolectricTestRunner.class)
public class LauncherPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the file the settings store reads, so raw edits here are seen by its getters.
     */
    private final SharedPreferences file =
            context.getSharedPreferences("projekt.launcher_preferences", 0);

    @Test
    public void dockHeightMigrationKeepsOnlyAHeightSavedWithTheToggleOn() {
        // With the toggle off, the saved 120 is dropped and the default 100 is returned, and the
        // toggle key is deleted during the read.
        file.edit().putBoolean("dock_height_toggle", false).putInt("dock_height", 120).commit();
        assertEquals(100, new LauncherPrefs(context).getDockHeight());
        assertFalse(file.contains("dock_height_toggle"));

        file.edit().putBoolean("dock_height_toggle", true).putInt("dock_height", 120).commit();
        // With the toggle on, the saved height is kept.
        assertEquals(120, new LauncherPrefs(context).getDockHeight());
        // Out of the resource range, the height is clamped.
        file.edit().putInt("dock_height", 500).commit();
        assertEquals(150, App.getPrefs().getDockHeight());
    }

    @Test
    public void iconScaleIsClampedAndOnlyAppliesWhenEnabled() {
        LauncherPrefs prefs = App.getPrefs();
        file.edit().putInt("pref_custom_icon_text_scale", 180).commit();
        // The stored 180 is ignored until the custom text switch is on. After that, the value is
        // read as hundredths: 180 becomes 1.8 and is clamped to 1.5, and 20 is raised to the lower
        // bound 0.5.
        assertEquals(1f, prefs.getCustomIconTextScale(), 0f);
        file.edit().putBoolean("pref_enable_custom_icon_text_color", true).commit();
        assertEquals(1.5f, prefs.getCustomIconTextScale(), 0f);
        file.edit().putInt("pref_custom_icon_text_scale", 20).commit();
        assertEquals(0.5f, prefs.getCustomIconTextScale(), 0f);
    }

    @Test
    public void unknownStatusBarModeIsRemovedAndFallsBack() {
        LauncherPrefs prefs = App.getPrefs();
        file.edit().putString("status_navigation_bars", "nav_only").commit();
        // "nav_only" maps to mode 4; an unrecognised string yields mode 1 and is removed from the
        // file.
        assertEquals(4, prefs.getStatusNavigationBarMode());
        file.edit().putString("status_navigation_bars", "sideways").commit();
        assertEquals(1, prefs.getStatusNavigationBarMode());
        assertFalse(file.contains("status_navigation_bars"));
    }
}
