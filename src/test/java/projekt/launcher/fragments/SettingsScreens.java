/*
 * Static helpers that the settings tests share. They find the screen the navigation host shows,
 * drain the main looper, click a preference through its own listener, and register a launchable
 * app with the LauncherApps shadow. click always idles after clicking, so a following current call
 * returns the fragment the click navigated to.
 */
package projekt.launcher.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

/** Finds and clicks the settings screens as a user reaches them, and installs apps for them to list. */
public final class SettingsScreens {

    /**
     * Only static helpers; no instances.
     */
    private SettingsScreens() {
    }

    /** The screen the settings' navigation shows now. */
    public static PreferenceFragmentCompat current(SettingsActivity activity) {
        // The host's primary navigation fragment is the destination on screen; the cast throws
        // ClassCastException when that destination is not a preference screen.
        return (PreferenceFragmentCompat) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void idle() {
        // Runs every task posted to the main looper, including pending fragment transactions and
        // navigation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the screen's preference with the key, then lets the main looper run. */
    public static void click(PreferenceFragmentCompat fragment, String key) {
        Preference preference = fragment.findPreference(key);
        // Calls the click listener directly, so a missing key or a preference without a click
        // listener fails with NullPointerException.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    /** Makes the component a launchable activity of this user, as LauncherApps lists it. */
    public static void addLaunchableApp(ComponentName component) throws Exception {
        // The application info with the default app icon gives the listed activity an icon to
        // load.
        ActivityInfo info = new ActivityInfo();
        info.packageName = component.getPackageName();
        info.name = component.getClassName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = component.getPackageName();
        info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        // LauncherActivityInfo is built by reflection from the platform's internal holder, with
        // null incremental state and the current user; Class.forName throws if the running SDK
        // lacks these classes.
        Object internal = ReflectionHelpers.callConstructor(Class.forName("android.content.pm.LauncherActivityInfoInternal"),
                ClassParameter.from(ActivityInfo.class, info),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, Process.myUserHandle()));
        LauncherActivityInfo activityInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(internal.getClass(), internal));
        // Registered under the current user, the same user the holder was given.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class))
                .addActivity(Process.myUserHandle(), activityInfo);
    }
}
