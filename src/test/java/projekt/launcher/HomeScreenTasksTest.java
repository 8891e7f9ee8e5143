/*
 * Checks the tasks and small runnables that a preference change or a tap hands to the launcher:
 * recreating it, resetting the grid cache, refreshing the root view, view actions, promise
 * shortcuts, the prediction row and the notification listener. Each test gets a fresh launcher
 * built by Robolectric and run to resume without the HOME intent, calls the code directly and
 * idles the main looper where work is posted. The Kotlin tasks are suspend functions, so they run
 * inside runBlocking with the continuation passed to execute.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.service.notification.StatusBarNotification;

import com.android.launcher3.AppContextHolder;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.Executors2;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.NotificationKey;
import com.android.launcher3.PopupContainer;
import com.android.launcher3.PromiseDrawable;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.ShortcutPromiseMarker;
import com.android.launcher3.ViewActionRunnable;
import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.popup.PopupNotificationController;

import com.google.android.apps.nexuslauncher.CustomAppPredictor;
import com.google.android.apps.nexuslauncher.allapps.PredictionRowView;
import com.google.android.apps.nexuslauncher.allapps.PredictionsFloatingHeader;

import projekt.launcher.fragments.SettingsScreens;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import projekt.launcher.activities.SettingsActivity;

/** The tasks that a preference change or the overview runs on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTasksTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own started launcher.
     */
    private final ProjektLauncher launcher = Robolectric.buildActivity(ProjektLauncher.class).setup().get();

    /** The next test's App makes the state again, for its own app. */
    @After
    public void dropState() {
        LauncherCache.set(null);
    }

    @Test
    public void recreateLauncherReloadsTheStateAndRecreates() {
        IconPackHost before = IconPackHost.getInstance();
        // The new IconPackHost is in place before any idle; the activity is only destroyed once
        // the main looper has run.
        launcher.recreateLauncher();
        assertNotSame(before, IconPackHost.getInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isDestroyed());
    }

    @Test
    public void cacheResetBuildsTheGridProfileAgain() throws Exception {
        InvariantDeviceProfile before = IconPackHost.getInstance().getInvariantDeviceProfile();
        // The lambda is the suspend block: it receives the scope and a continuation, which a Java
        // caller of a suspend function passes as execute's last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new PrefChangeCacheResetTask(launcher).execute(c));
        // A different profile object shows the cache was built again, not reused.
        assertNotSame(before, IconPackHost.getInstance().getInvariantDeviceProfile());

        // The root refresh lays the launcher's root view out again and makes the launcher anew.
        View root = launcher.rootView;
        // After this layout the layout-requested flag is clear, so the later true can only come
        // from the refresh task.
        root.measure(0, 0);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        assertFalse(root.isLayoutRequested());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new PrefChangeRootRefreshTask(launcher).execute(c));
        assertTrue(root.isLayoutRequested());
        // The refresh also makes the launcher anew; once idle the old activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isDestroyed());
    }

    @Test
    public void viewActionsCloseAnOpenPopupAndOpenSettingsThroughTheLauncher() {
        PopupContainer popup = new PopupContainer(launcher);
        // Opened first so that action 1 has an open state to clear.
        popup.setOpen(true);
        new ViewActionRunnable(popup, 1).run();
        assertFalse(popup.open);
        // Action 3 on the root view must start SettingsActivity, read back through the launcher's
        // shadow.
        new ViewActionRunnable(launcher.rootView, 3).run();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void installedPromiseShortcutShowsItsIconAgainWhileALoadingOneWaits() {
        ShortcutInfo maps = new ShortcutInfo();
        maps.promise = true;
        maps.title = "Maps";
        PromiseDrawable icon = new PromiseDrawable(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0);
        BubbleTextView view = new BubbleTextView(launcher, null);
        view.icon = icon;
        // The marker tracks a set holding only maps; its first argument is null.
        ShortcutPromiseMarker marker = new ShortcutPromiseMarker(null, new HashSet<>(List.of(maps)));
        // While the icon is not ready the call returns false and leaves the top drawable empty;
        // index 1 of getCompoundDrawables is the top one.
        assertFalse(marker.applyPromiseState(maps, view));
        assertNull(view.getCompoundDrawables()[1]);
        icon.ready = true;
        // Once ready, the same call shows the title and puts that very drawable on top.
        marker.applyPromiseState(maps, view);
        assertEquals("Maps", view.getText().toString());
        assertSame(icon, view.getCompoundDrawables()[1]);
    }

    @Test
    public void predictionRowShowsThePredictedAppsAsIconsWhilePredictionsAreOn() throws Exception {
        // Both apps are registered with the package manager before the launchable activities are
        // read below.
        for (String pkg : new String[] {"com.example.mail", "com.example.maps"}) {
            SettingsScreens.addLaunchableApp(new ComponentName(pkg, pkg + ".Main"));
        }
        App.getPrefs().prefs.edit().putBoolean("pref_show_predictions", true).commit();
        PredictionsFloatingHeader header = new PredictionsFloatingHeader(launcher, null);
        PredictionRowView row = new PredictionRowView(launcher, null);
        header.addView(row);
        row.predictor = new CustomAppPredictor.Predictor(launcher);
        ((ViewGroup) launcher.rootView).addView(header);
        List<AppInfo> apps = new ArrayList<>();
        // The AppInfo list follows the launchable activities' order, which the row must keep.
        for (LauncherActivityInfo info : Executors2.getLaunchableActivities(launcher)) {
            apps.add(new AppInfo(launcher, info, info.getUser()));
        }
        // The attached row hears the store's new apps and shows the predicted ones, in order.
        AppContextHolder.get(launcher).appsStore.setApps(apps);
        // The row shows only while predictions are on.
        assertEquals(View.VISIBLE, row.getVisibility());
        for (int i = 0; i < 2; i++) {
            BubbleTextView icon = (BubbleTextView) row.getChildAt(i);
            assertSame(apps.get(i), icon.getTag());
            assertEquals(apps.get(i).title.toString(), icon.getText().toString());
        }
        // The row's last child is kept but hidden: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row.getChildAt(row.getChildCount() - 1).getVisibility());
        row.getChildAt(1).performClick();
        // The tap starts apps.get(1), recorded on the application's shadow rather than the
        // launcher's.
        assertEquals(apps.get(1).componentName,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        App.getPrefs().prefs.edit().putBoolean("pref_show_predictions", false).commit();
        // updateHeader rereads the preference and hides the row completely.
        header.updateHeader();
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void postedNotificationsReachTheActiveSetAndRemovedOnesLeaveIt() {
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Package com.maps, id 1 and the current user; the key below matches on package and user
        // only.
        StatusBarNotification posted = new StatusBarNotification("com.maps", "com.maps", 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0);
        listener.onNotificationPosted(posted);
        // Idling runs any posted delivery before the active set is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The static listener field holds the controller that keeps the active groups.
        PopupNotificationController active = (PopupNotificationController) NotificationListener.notificationsChangedListener;
        NotificationKey key = new NotificationKey("com.maps", Process.myUserHandle());
        assertEquals(posted.getKey(), active.notificationGroups.get(key).notifications.get(0).key);
        listener.onNotificationRemoved(posted);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the only notification empties the whole map, not just its group.
        assertTrue(active.notificationGroups.isEmpty());
    }
}
