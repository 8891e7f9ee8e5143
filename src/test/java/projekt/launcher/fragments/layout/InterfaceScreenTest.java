/*
 * Opens settings and the interface screen before each test. The tests then check that each entry
 * navigates to its page, that the biometrics switch follows enrolment and a warning, and that the
 * dock page's permission-denied dialog works. nextStarted reads the application shadow's queue, so
 * it sees starts made by any activity or fragment. confirmLatestDialog presses the positive button
 * of the newest dialog and idles.
 */
package projekt.launcher.fragments.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.android.launcher3.DockStoragePermissionListener;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;

/** The interface screen's entries and biometrics switch, and the storage dialogs of its pages. */
@RunWith(RobolectricTestRunner.class)
public class InterfaceScreenTest {
    private NavController nav;
    private SettingsActivity activity;

    @Before
    public void openInterfaceScreen() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsScreens.idle();
        SettingsScreens.click(SettingsScreens.current(activity), "pref_interface");
        // Fetched after the click; the host fragment and its controller are the same before and
        // after navigating.
        nav = NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    private static Intent nextStarted() {
        // Consumes one started intent per call from the application-wide queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsScreens.idle();
    }

    @Test
    public void entriesOpenTheirPages() {
        String[] keys = {"pref_interface_desktop", "pref_interface_drawer", "pref_interface_dock",
                "pref_interface_recents", "pref_hidden_apps"};
        int[] pages = {R.id.interfaceDesktopFragment, R.id.interfaceDrawerFragment, R.id.interfaceDockFragment,
                R.id.interfaceRecentsFragment, R.id.hiddenAppsFragment};
        for (int i = 0; i < keys.length; i++) {
            SettingsScreens.click(SettingsScreens.current(activity), keys[i]);
            // The key is the assertion message, so a failure names the entry.
            assertEquals(keys[i], pages[i], nav.getCurrentDestination().getId());
            // Each page is popped, so the next key is clicked on the interface screen again.
            nav.popBackStack();
            SettingsScreens.idle();
        }
    }

    @Test
    public void biometricsSwitchIsTurnedOnOnlyAfterItsWarning() {
        PreferenceFragmentCompat screen = SettingsScreens.current(activity);
        TwoStatePreference biometrics = screen.findPreference("pref_biometrics");
        ShadowBiometricManager biometricManager = Shadow.extract(activity.getSystemService(BiometricManager.class));
        // No biometric can authenticate, as on a device with none enrolled.
        biometricManager.setCanAuthenticate(false);
        // Without an enrolled biometric the switch opens the system's enrolment.
        assertFalse(biometrics.callChangeListener(true));
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, nextStarted().getAction());

        biometricManager.setCanAuthenticate(true);
        biometrics.callChangeListener(true);
        // With biometrics available, the switch stays off until the warning dialog is confirmed.
        assertFalse(biometrics.isChecked());
        // The warning cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        confirmLatestDialog();
        assertTrue(biometrics.isChecked());
        // Confirming checks the switch and starts ProjektLauncher.
        assertEquals(ProjektLauncher.class.getName(), nextStarted().getComponent().getClassName());
        // Turning the switch off needs no dialog; the idle lets it take effect.
        biometrics.callChangeListener(false);
        SettingsScreens.idle();
        assertFalse(biometrics.isChecked());
    }

    @Test
    public void permanentStorageDenialOffersTheAppsSettingsPage() {
        SettingsScreens.click(SettingsScreens.current(activity), "pref_interface_dock");
        Dialog before = ShadowDialog.getLatestDialog();
        // The second argument of the denied response marks the denial as permanent.
        new DockStoragePermissionListener(true, (InterfaceDockFragment) SettingsScreens.current(activity))
                .onPermissionDenied(new PermissionDeniedResponse(
                        new PermissionRequest("android.permission.READ_EXTERNAL_STORAGE"), true));
        // A new dialog must appear, not the one shown before.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        confirmLatestDialog();
        Intent details = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details page is opened for the app's own package URI.
        assertEquals("package:projekt.launcher", details.getDataString());
    }
}
