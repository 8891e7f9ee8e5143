/*
 * Checks that the app's intents resolve to its own activities and that those activities start as a
 * user would meet them. It covers the home and launcher entry, the settings screen opened by the
 * preferences intent, the intro shown on the first home start, and an activity that finishes at
 * once. The intro test pauses the Choreographer and drives the main looper by hand, so every frame
 * and timed step happens only when the test moves the clock.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import projekt.launcher.activities.IntroActivity;
import projekt.launcher.activities.KustomAutoFinishActivity;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.HomeFragment;

/** The app's start: the activities that the manifest declares come up as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Class<?> resolve(Intent intent) throws ClassNotFoundException {
        // setPackage limits resolution to this app, so a matching activity in another package
        // cannot answer.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent.setPackage("projekt.launcher"), 0);
        // The intent's text is the failure message when nothing resolves.
        assertNotNull(intent.toString(), info);
        return Class.forName(info.activityInfo.name);
    }

    @Test
    public void launcherAndSettingsStartFromTheirIntents() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Class<?> home = resolve(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        // The home intent and the launcher intent must both resolve to the same activity class.
        assertEquals(home, resolve(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        // asSubclass throws if the resolved class is not a ProjektLauncher.
        ProjektLauncher launcher = Robolectric.buildActivity(home.asSubclass(ProjektLauncher.class)).setup().get();
        assertNotNull(launcher.findViewById(R.id.launcher));

        Class<?> settings = resolve(new Intent(Intent.ACTION_APPLICATION_PREFERENCES));
        SettingsActivity activity = Robolectric.buildActivity(settings.asSubclass(SettingsActivity.class)).setup().get();
        // The nav host attaches its first destination through posted work, so the looper is
        // drained first.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        Fragment first = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(first instanceof HomeFragment);
        assertNotNull(((PreferenceFragmentCompat) first).getListView().getAdapter());
        // The home screen's list must hold at least one preference row.
        assertTrue(((PreferenceFragmentCompat) first).getListView().getAdapter().getItemCount() > 0);
    }

    /** Moves the clock on frame by frame, as a display would. */
    private static void advance(int millis) {
        // Steps of 16 ms, one per frame; 1_100 takes 69 steps, 1104 ms, and 2_000 takes 125 steps,
        // exactly 2000 ms.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void introOnFirstStartPlaysWelcomesAndMovesOn() throws Exception {
        // Frames wait for the clock, so that the test steps through the intro.
        ShadowChoreographer.setPaused(true);
        // The home screen's first start opens the intro, and only the first.
        Intent first = shadowOf(Robolectric.buildActivity(ProjektLauncher.class).setup().get()).getNextStartedActivity();
        // A second start posts no intro, so the first start's mark has been kept.
        assertNull(shadowOf(Robolectric.buildActivity(ProjektLauncher.class).setup().get()).getNextStartedActivity());
        // The intro is started with the intent the first launcher asked for.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, first).setup().get();
        assertEquals("Welcome to Projekt Launcher", intro.binding.title.getText().toString());
        // The animation loads on a worker thread, then plays on the main looper.
        for (int i = 0; i < 200 && !intro.binding.animationView.isAnimating(); i++) {
            // The real sleep gives the worker thread time to load, and idleFor then runs what it
            // posted; 200 rounds allow about two seconds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(intro.binding.animationView.isAnimating());
        // The welcome screen stays hidden while the animation plays.
        assertEquals(View.GONE, intro.binding.welcomeScreen.getVisibility());
        intro.onBackPressed();
        // Back during the intro does not close it.
        assertFalse(intro.isFinishing());

        // About 1.1 s on, the welcome screen shows with description3 and without the icon, and
        // nothing has been started yet.
        advance(1_100);
        assertEquals(View.VISIBLE, intro.binding.welcomeScreen.getVisibility());
        assertEquals(View.GONE, intro.binding.welcomeIcon.getVisibility());
        assertEquals(View.VISIBLE, intro.binding.description3.getVisibility());
        assertNull(shadowOf(intro).getNextStartedActivity());

        // Two more seconds and the intro has started the launcher and is finishing.
        advance(2_000);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ProjektLauncher.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void autoFinishActivityFinishesAtOnce() {
        // create() alone is enough: the activity is already finishing when it returns.
        assertTrue(Robolectric.buildActivity(KustomAutoFinishActivity.class).create().get().isFinishing());
    }
}
