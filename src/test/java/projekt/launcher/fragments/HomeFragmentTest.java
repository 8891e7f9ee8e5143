/*
 * Clicks the settings home screen's preferences and header buttons in a SettingsActivity. It
 * checks where each leads: the navigation destination reached, the intent started, the dialog
 * shown or the preference changed. setUp idles the main looper and then takes the HomeFragment as
 * the nav host's primary fragment. click() calls a preference's listener directly and idles again,
 * so navigation and posted work are done before the checks. The search test also reads the static
 * index SettingsActivity builds of the settings screens' preferences.
 */
package projekt.launcher.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.App;
import projekt.launcher.ProjektDummyLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.activities.backupreset.BackupResetActivity;
import projekt.launcher.fragments.theming.IconographyFragmentTest;

/** The settings home screen's actions, clicked as a user would. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private SettingsActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling lets the nav host attach its start fragment; without it the lookup below finds no
        // HomeFragment.
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(String key) {
        Preference preference = home.findPreference(key);
        // The listener is called directly rather than through a view, so the preference needs no
        // bound row on screen.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int destination() {
        return NavHostFragment.findNavController(home).getCurrentDestination().getId();
    }

    @Test
    @Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
    public void subScreensOpenThroughTheGraph() {
        // Keys and ids are parallel arrays: the key at each index must lead to the destination id
        // at the same index.
        String[] keys = {"pref_typography", "pref_debugging", "pref_integrations", "pref_animations",
                "pref_gestures", "pref_grid", "pref_interface", "pref_widget", "pref_colors"};
        int[] ids = {R.id.typographyFragment, R.id.debuggingFragment, R.id.integrationsFragment,
                R.id.animationsFragment, R.id.gesturesFragment, R.id.gridFragment,
                R.id.interfaceFragment, R.id.widgetFragment, R.id.colorFragment};
        for (int i = 0; i < keys.length; i++) {
            click(keys[i]);
            // The key is the assertion message, so a failure names the preference that went wrong.
            assertEquals(keys[i], ids[i], destination());
            // The header's back button leads back to the home screen.
            activity.findViewById(R.id.back_button).performClick();
            // Idling lets the back navigation finish before the destination is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.homeFragment, destination());
        }
    }

    @Test
    public void headerLongPressOpensTheAppsDetails() {
        activity.findViewById(R.id.settings_title).performLongClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Long-pressing the title opens the system details screen for this app, given as a
        // package: uri.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals(Uri.parse("package:projekt.launcher"), intent.getData());
    }

    @Test
    public void defaultHomeAsksThroughTheDummyLauncher() {
        ComponentName dummy = new ComponentName(activity, ProjektDummyLauncher.class);
        click("pref_default_home");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
        // The dummy launcher's enabled state is at its default after the home chooser is
        // requested.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                activity.getPackageManager().getComponentEnabledSetting(dummy));
    }

    @Test
    public void backupsAskForAFolderFirstThenOpen() {
        click("pref_backups");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no folder stored yet, confirming the dialog asks the system to pick a document
        // tree.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivity().getAction());

        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ABackups");
        // Passing the picked tree to the listener stores its path under backup_dir and opens the
        // backup screen.
        new com.android.launcher3.HomePreferenceClickListener(home, 1).onResult(tree);
        assertEquals(tree.getPath(), App.getPrefs().prefs.getString("backup_dir", null));
        assertEquals(BackupResetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the folder stored and its permission held, the backup screen opens at once.
        click("pref_backups");
        // The second click skips the dialog and starts BackupResetActivity directly.
        assertEquals(BackupResetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proOpensThePurchaseDialog() {
        click("pref_pro");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.pro_title), title.getText().toString());
        assertEquals(activity.getString(R.string.play_store), dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.pro_title_refresh), dialog.getButton(Dialog.BUTTON_NEUTRAL).getText().toString());
        // The negative button dismisses the dialog without starting anything.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sesameRateAndSupport() {
        // The option starts off, and one click on its preference turns it on.
        assertFalse(App.getPrefs().isSesameLongpressEnabled());
        click("pref_sesame_longpress");
        assertTrue(App.getPrefs().isSesameLongpressEnabled());

        click("pref_rate");
        // Rating opens the store page for this package through a market: uri.
        assertEquals("market://details?id=projekt.launcher",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click("pref_support");
        assertEquals(activity.getString(R.string.contact_support_url),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
    public void searchIndexesTheScreensAndOpensAResult() {
        activity.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.searchFragment, destination());
        // Each settings screen is loaded once and its categorised preferences are indexed.
        assertFalse(SettingsActivity.preferenceIds.isEmpty());
        // The first indexed preference drives the search: its title is the query, and its mapped
        // destination id is where the top result must lead.
        java.util.Map.Entry<Preference, Integer> first = SettingsActivity.preferenceIds.entrySet().iterator().next();

        // After navigating, the search screen is the nav host's primary fragment.
        SearchFragment search = (SearchFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        ((androidx.appcompat.widget.SearchView) search.requireView().findViewById(R.id.search_view))
                .setQuery(first.getKey().getTitle(), false);
        androidx.recyclerview.widget.RecyclerView results = search.requireView().findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates view holders so the first result can be
        // clicked.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        assertTrue(results.getAdapter().getItemCount() > 0);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Integer is unboxed so the int overload of assertEquals compares it with the
        // destination id.
        assertEquals((int) first.getValue(), destination());
    }
}
