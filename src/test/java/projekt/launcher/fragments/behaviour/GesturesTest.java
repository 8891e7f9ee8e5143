/*
 * Sets gesture actions through the gestures settings screen, then builds a home screen and runs
 * its touch listeners to see what each setting does. Settings and home screen only meet through
 * the stored preferences, which homeScreen reads when it builds ProjektLauncher. App pickers load
 * in the background, so clickRow polls for their dialog before clicking. installMaps registers one
 * app with both LauncherApps and the package manager, so it appears in pickers and its launch
 * intent resolves.
 */
package projekt.launcher.fragments.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.SwitchRunnable;
import com.android.launcher3.TouchHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.ActionChooserActivity;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.SettingsScreens;

/** The gestures screen as a user sets a gesture, then the home screen's double taps running it. */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {
    /**
     * The one app the tests install; launch intents are compared against this component.
     */
    private static final ComponentName MAPS = new ComponentName("com.maps", "com.maps.Main");

    private static GesturesFragment gestures(SettingsActivity activity) {
        // Idles first so the settings home exists before its gestures entry is clicked.
        SettingsScreens.idle();
        SettingsScreens.click(SettingsScreens.current(activity), "pref_gestures");
        return (GesturesFragment) SettingsScreens.current(activity);
    }

    /** Picks an entry of the list, as its dialog does. */
    private static void pick(GesturesFragment gestures, String key, String value) {
        ListPreference list = gestures.findPreference(key);
        // The value is stored only if the change listener accepts it; a listener returning false
        // leaves the old value, and the idle below runs anything it posted, such as a dialog.
        if (list.callChangeListener(value)) {
            list.setValue(value);
        }
        SettingsScreens.idle();
    }

    /** Waits for the list that opens (apps load in the background) and clicks its row. */
    private static void clickRow(int row) throws InterruptedException {
        // Polls up to 500 rounds of 5 ms, about 2.5 s, idling each round so background results
        // posted to the main looper can show the dialog; if none shows in time, the cast below may
        // throw.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(5);
            SettingsScreens.idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks with no view, passing the row as both position and id.
        dialog.getListView().performItemClick(null, row, row);
        SettingsScreens.idle();
    }

    private static void installMaps() throws Exception {
        // LauncherApps feeds the app lists; the package manager entry and its MAIN/LAUNCHER filter
        // let launch intents resolve to the activity.
        SettingsScreens.addLaunchableApp(MAPS);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(MAPS);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(MAPS, filter);
    }

    private static ProjektLauncher homeScreen() {
        // Committed before the launcher is built, so the new activity reads the flag as false
        // during setup.
        App.getPrefs().prefs.edit().putBoolean("pref_first_start", false).commit();
        return Robolectric.buildActivity(ProjektLauncher.class).setup().get();
    }

    private static Intent started(Activity activity) {
        // Takes the next started intent from the shadow's queue, so consecutive calls return later
        // starts, and null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void doubleTapSetToAnAppStartsIt() throws Exception {
        installMaps();
        GesturesFragment gestures = gestures(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        pick(gestures, "pref_double_tap_action", "custom_app");
        // Row 0 is expected to be the maps app installed above.
        clickRow(0);
        assertEquals("custom_app", App.getPrefs().prefs.getString("pref_double_tap_action", ""));

        ProjektLauncher launcher = homeScreen();
        // Drives the launcher's one-finger gesture listener at point (0, 0), which is expected to
        // run the stored double-tap action.
        new SwitchRunnable(new TouchHandler.GestureListener(launcher.touchController), new PointF()).run();
        assertEquals(MAPS, started(launcher).getComponent());
    }

    /** The shortcut comes from the app's own action chooser: it opens an app through the home screen. */
    @Test
    public void twoFingerDoubleTapSetToAChosenActionRunsIt() throws Exception {
        installMaps();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        pick(gestures(settings), "pref_two_finger_double_tap_action", "custom_shortcut");
        clickRow(0);
        // Picking a shortcut makes the settings activity start ActionChooserActivity for a result.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ActionChooserActivity.class.getName(), request.getComponent().getClassName());

        ActionChooserActivity chooser = Robolectric.buildActivity(ActionChooserActivity.class, request).setup().get();
        RecyclerView actions = chooser.findViewById(R.id.recycler_view);
        // Measuring and laying out the list binds its rows; without this,
        // findViewHolderForAdapterPosition returns null.
        actions.measure(0, 0);
        actions.layout(0, 0, 480, 800);
        // Position 1 picks the chooser's second action, which opens the app list clicked next.
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();
        clickRow(0);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The two activities are built separately, so the chooser's result is delivered to the
        // settings activity by hand.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("custom_shortcut", App.getPrefs().prefs.getString("pref_two_finger_double_tap_action", ""));

        ProjektLauncher launcher = homeScreen();
        new SwitchRunnable(new TouchHandler.DoubleTapListener(launcher.touchController), new PointF()).run();
        Intent shortcut = started(launcher);
        // The shortcut resolves to ProjektLauncher itself; the launcher built from it below is the
        // one that starts maps.
        assertEquals(ProjektLauncher.class.getName(), launcher.getPackageManager()
                .resolveActivity(shortcut, 0).activityInfo.name);
        ProjektLauncher runner = Robolectric.buildActivity(ProjektLauncher.class, shortcut).setup().get();
        assertEquals(MAPS, started(runner).getComponent());
    }

    @Test
    public void screenLockGestureLocksByTheChosenMethod() throws Exception {
        GesturesFragment gestures = gestures(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        // Each lock mode sends the user to the system page it needs: accessibility settings, or
        // the add-device-admin request.
        pick(gestures, "pref_lock_screen_mode", "screen_lock_accessibility");
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started(gestures.requireActivity()).getAction());
        pick(gestures, "pref_lock_screen_mode", "screen_lock_device_admin");
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, started(gestures.requireActivity()).getAction());
        // The user makes the app a device admin.
        DevicePolicyManager manager = gestures.requireContext().getSystemService(DevicePolicyManager.class);
        // Marks the handler as an active admin, the state after the user accepts the request.
        shadowOf(manager).setActiveAdmin(new ComponentName(gestures.requireContext(), GesturesFragment.DeviceAdminHandler.class));
        pick(gestures, "pref_double_tap_action", "screen_lock");

        ProjektLauncher launcher = homeScreen();
        new SwitchRunnable(new TouchHandler.GestureListener(launcher.touchController), new PointF()).run();
        // The double tap locks the device through the device admin path set up above.
        assertTrue(launcher.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }
}
