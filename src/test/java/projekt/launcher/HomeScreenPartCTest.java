/*
 * Drives the running launcher under Robolectric to check its launch and cancel transitions, the
 * drawer scrim, the overlay binder, the icon pack strip, the double-tap action, gesture runnables,
 * the dock and home blur, the text painter and the recents overview. Most tests start the launcher
 * with HomeScreenTest.start, act on its views, static service objects or helper classes, then
 * advance the main looper so posted work and animations run. RecentTasks and LauncherCache are
 * static and outlive a test, so the teardown empties them. addTask fills RecentTasks before a
 * launcher starts, so the overview builds its views from those records.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.WallpaperManager;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.launcher3.AnimationTarget;
import com.android.launcher3.GestureType;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.Presenter;
import com.android.launcher3.RecentTasks;
import com.android.launcher3.RemoteAnimationService;
import com.android.launcher3.TaskRecord;
import com.android.launcher3.TextPainter;
import com.android.launcher3.TextSizeAdjuster;
import com.android.launcher3.ValueAnimatorListener;
import com.android.launcher3.ViewRefreshCallback;
import com.android.launcher3.compatuioverrides.dynamicui.DynamicUi;
import com.android.quickstep.views.LauncherRecentsView;
import com.android.quickstep.views.TaskView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

import projekt.launcher.fragments.SettingsScreens;

/** The home screen's part C, on the running launcher started from the HOME intent. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenPartCTest {

    /**
     * Runs after each test: the cached launcher state and the RecentTasks lists are static, so
     * without this the next test would start with this test's cache, tasks and removed ids.
     */
    @After
    public void dropState() {
        LauncherCache.set(null);
        RecentTasks.tasks.clear();
        RecentTasks.removed.clear();
    }

    private static void addTask(int id, String app) {
        // Each record gets a 4 by 4 bitmap and a component named from app, for example
        // com.example.app1/com.example.app1.Main; the overview test expects a thumbnail drawable
        // on each task view built from these records.
        RecentTasks.tasks.add(new TaskRecord(new TaskView.Task(new TaskView.Task.Key(id,
                new ComponentName("com.example." + app, "com.example." + app + ".Main"))),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aTappedAppOpensWithTheLaunchTransition() throws Exception {
        // Registered before start, so the seeded dock has an icon at child 0 for the click below.
        SettingsScreens.addLaunchableApp(new ComponentName("com.example.mail", "com.example.mail.Main"));
        ProjektLauncher launcher = HomeScreenTest.start().get();
        View icon = ((ViewGroup) launcher.findViewById(R.id.hotseat_cells)).getChildAt(0);
        icon.performClick();
        // The click must record a started activity in the shadow; the transition below is then fed
        // in as the system would.
        assertNotNull(shadowOf(launcher).getNextStartedActivity());
        // The system opens the app's window: the launcher fades out, the window in, and the launcher is put back.
        View window = new View(launcher);
        // The window starts fully transparent, so reaching alpha 1 shows the animation ran to its
        // end.
        window.setAlpha(0f);
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] finished = {false};
        // Hands the target and the finish callback to the runner the click left pending.
        RemoteAnimationService.startPending(new AnimationTarget[]{new AnimationTarget(window)}, () -> finished[0] = true);
        // idleFor moves the main looper's clock ahead 400 ms, enough here for the transition to
        // end; a plain idle would not advance time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, window.getAlpha(), 0f);
        assertTrue(finished[0]);
        // After the end the launcher must be out of its animating state, with its drag layer back
        // at full alpha.
        assertFalse(launcher.animating);
        assertEquals(1f, launcher.findViewById(R.id.drag_layer).getAlpha(), 0f);
    }

    @Test
    public void aCancelledLaunchTransitionEndsItsAnimation() throws Exception {
        SettingsScreens.addLaunchableApp(new ComponentName("com.example.mail", "com.example.mail.Main"));
        ProjektLauncher launcher = HomeScreenTest.start().get();
        ((ViewGroup) launcher.findViewById(R.id.hotseat_cells)).getChildAt(0).performClick();
        boolean[] finished = {false};
        RemoteAnimationService.startPending(new AnimationTarget[]{new AnimationTarget(new View(launcher))}, () -> finished[0] = true);
        // idle runs only tasks already due, without advancing the clock, so the animation has
        // started but not ended and the runner still holds its result.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(RemoteAnimationService.pendingRunner.result);
        // cancelPending acts on the same pendingRunner that startPending filled; the following
        // idle lets any posted end work run before the checks.
        RemoteAnimationService.cancelPending();
        shadowOf(Looper.getMainLooper()).idle();
        // The runner holds no animation any more, and the system was told it is over.
        assertNull(RemoteAnimationService.pendingRunner.result);
        assertTrue(finished[0]);
    }

    @Test
    public void theScrimFollowsTheDrawerWithinItsBounds() {
        ProjektLauncher launcher = HomeScreenTest.start().get();
        // Each pair is a progress and the alpha expected: 0.3 passes through, 1.5 is clamped to 1,
        // -1 to 0, and NaN also gives 0, so the alpha stays within 0 to 1.
        float[][] progressAndAlpha = {{0.3f, 0.3f}, {1.5f, 1f}, {-1f, 0f}, {Float.NaN, 0f}};
        for (float[] pair : progressAndAlpha) {
            launcher.onDrawerProgress(pair[0]);
            // Idling before each read lets any posted update reach scrimAlpha.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pair[1], launcher.scrimView.scrimAlpha, 0f);
        }
        // A low-memory device keeps the scrim at half strength.
        shadowOf(launcher.getSystemService(android.app.ActivityManager.class)).setIsLowRamDevice(true);
        // Progress 1 gives alpha 1 on a normal device, as the 1.5 case showed; with the low-RAM
        // flag set the expected value is 0.5 instead.
        launcher.onDrawerProgress(1f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, launcher.scrimView.scrimAlpha, 0f);
    }

    @Test
    public void theOverlayIsAttachedStartedScrolledAndStoppedWithTheHomeScreen() {
        java.util.List<Integer> calls = new java.util.ArrayList<>();
        // The binder records each transaction code it receives, in order, and answers true to
        // every call.
        android.os.Binder feed = new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                calls.add(code);
                return true;
            }
        };
        // Robolectric returns this binder for a bindService to that component, so every overlay
        // call the launcher makes lands in calls.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.googlequicksearchbox", "Overlay"), feed);
        org.robolectric.android.controller.ActivityController<ProjektLauncher> controller = HomeScreenTest.start();
        // Idling lets the service connection and any posted calls run before the scroll is sent.
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().onOverlayScroll(0.5f);
        // stop runs the activity's onStop, which must send the last recorded call.
        controller.stop();
        // attachWindow, onStart, onScroll, onStop
        assertEquals(java.util.List.of(4, 1, 2, 3), calls);
    }

    @Test
    public void theIconPackStripListsThePacksAndAppliesTheOneTapped() {
        // A pack needs both an installed package and an activity answering
        // org.adw.launcher.THEMES; the label set here is the text the strip later shows.
        android.content.pm.ApplicationInfo app = new android.content.pm.ApplicationInfo();
        app.packageName = "com.example.icons";
        app.nonLocalizedLabel = "Example Icons";
        android.content.pm.PackageInfo pack = new android.content.pm.PackageInfo();
        pack.packageName = app.packageName;
        pack.applicationInfo = app;
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = app.packageName;
        resolve.activityInfo.name = "com.example.icons.Main";
        resolve.activityInfo.applicationInfo = app;
        ProjektLauncher launcher = HomeScreenTest.start().get();
        // The pack is installed after start, so the strip can only find it by querying the package
        // manager when it is shown.
        shadowOf(launcher.getPackageManager()).installPackage(pack);
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new android.content.Intent("org.adw.launcher.THEMES"), resolve);
        launcher.showIconPackStrip();
        View strip = launcher.iconPackContainer();
        // The adapter is built off the main thread, then the strip opens on it.
        for (int i = 0; i < 100 && strip.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(View.VISIBLE, strip.getVisibility());
        androidx.recyclerview.widget.RecyclerView packs = strip.findViewById(R.id.recycler_view);
        // Measuring and laying out makes the RecyclerView create and attach its item views;
        // without it getChildAt would return null.
        packs.measure(1000, 1000);
        packs.layout(0, 0, 1000, 1000);
        // The system icons first, then the installed pack.
        assertEquals(2, launcher.iconPackAdapter.getItemCount());
        // Index 1 picks the pack added above, so its text must be the label from its
        // ApplicationInfo.
        android.widget.TextView example = (android.widget.TextView) packs.getChildAt(1);
        assertEquals("Example Icons", example.getText().toString());
        // A tap must store the pack's package name as the icon pack preference and hide the strip.
        example.performClick();
        assertEquals("com.example.icons", App.getPrefs().getIconPack());
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void aDoubleTapOnTheHomeScreenStartsTheAppItIsSetTo() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        android.content.IntentFilter main = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        main.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        // The notes activity gets a MAIN/LAUNCHER filter so the package manager can resolve a
        // launch intent for com.example.notes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, main);
        // commit writes synchronously, so both preferences are in place before the launcher reads
        // them at start.
        App.getPrefs().prefs.edit().putString("pref_double_tap_action", "custom_app")
                .putString("pref_double_tap_package", "com.example.notes").commit();
        ProjektLauncher launcher = HomeScreenTest.start().get();
        // Drains any activity started during launch, so the later call returns only what the
        // double tap starts.
        shadowOf(launcher).getNextStartedActivity();
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Down, up, down, up at t, t+60, t+120 and t+180 ms, all at (200, 300), so the four
            // events form one double tap on the same spot.
            launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 200f, 300f, 0));
        }
        // Idling runs any work the tap handling posts before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.notes", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aScheduledGestureRunsUnlessCancelledFirstAndTheSessionRestartsOnlyWhenResumed() {
        org.robolectric.android.controller.ActivityController<ProjektLauncher> controller = HomeScreenTest.start();
        com.android.launcher3.AppContextHolder holder = com.android.launcher3.AppContextHolder.get(controller.get());
        // Each runnable is run directly with an action code; after codes 0 and 1 and 600 ms the
        // state is still DEFAULT_TYPE, while after code 3 it becomes PRIMARY.
        new com.android.launcher3.LauncherRunnable(holder, 0).run();
        new com.android.launcher3.LauncherRunnable(holder, 1).run();
        // 600 ms of looper time lets any delayed gesture work come due before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(GestureType.DEFAULT_TYPE, holder.gestureController.current);
        new com.android.launcher3.LauncherRunnable(holder, 3).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(GestureType.PRIMARY, holder.gestureController.current);
        // On a resumed launcher code 2 sets sessionStarted; the flag is reset by hand so the run
        // after pause can be told apart.
        new com.android.launcher3.LauncherRunnable(holder, 2).run();
        assertTrue(holder.getUserEventDispatcher().sessionStarted);
        holder.getUserEventDispatcher().sessionStarted = false;
        controller.pause();
        // Once paused, the same code must leave the flag false.
        new com.android.launcher3.LauncherRunnable(holder, 2).run();
        assertFalse(holder.getUserEventDispatcher().sessionStarted);
    }

    /** Robolectric's own wallpaper shadow needs classes that SDK 35 lacks; this one answers a black-and-white wallpaper. */
    @Implements(WallpaperManager.class)
    public static class ShadowEdgeWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A 4 by 1 bitmap, two black pixels then two white, so the blur has one sharp edge
            // between pixels 1 and 2.
            return new BitmapDrawable(null, Bitmap.createBitmap(new int[] {Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE},
                    4, 1, Bitmap.Config.ARGB_8888));
        }
    }

    @Test
    @Config(shadows = ShadowEdgeWallpaper.class)
    public void theDockShowsTheWallpaperBlurredAtTheStoredStrength() {
        // Dock blur on and a stored strength of 2, both committed before start so the launcher
        // reads them as it builds the dock.
        App.getPrefs().prefs.edit().putBoolean("pref_dock_blur", true).putInt("pref_enable_overview_blur", 2).commit();
        ProjektLauncher launcher = HomeScreenTest.start().get();
        // The dock background must be a BitmapDrawable holding the blurred wallpaper.
        Bitmap dock = ((BitmapDrawable) launcher.findViewById(R.id.hotseat).getBackground()).getBitmap();
        // Pixel 1 is the last black one; the blur mixes in white from its right, and 102 is 40
        // percent of 255.
        assertEquals(Color.rgb(102, 102, 102), dock.getPixel(1, 0));
        // Only the dock gets a blurred bitmap; the drawer background is some other drawable.
        assertFalse(launcher.findViewById(R.id.apps_view).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theHomeBlurAnimatorDrivesTheBlurViewAndTheWindowBlurRadius() {
        // The Presenter wraps the workspace view; listener codes 0 and 1 choose which value an
        // update drives.
        Presenter presenter = new Presenter(HomeScreenTest.start().get().findViewById(R.id.workspace));
        ValueAnimator progress = ValueAnimator.ofInt(0, 51);
        // setCurrentFraction sets the animated value to the end without running the animator: 51
        // here, 12 for the radius below.
        progress.setCurrentFraction(1f);
        new ValueAnimatorListener(presenter, 0).onAnimationUpdate(progress);
        // The value 51 drives both fields: the alpha is 51 / 255 = 0.2 and the color field keeps
        // 51 itself.
        assertEquals(0.2f, presenter.controller.view.getAlpha(), 0.001f);
        assertEquals(51, presenter.controller.view.color);
        ValueAnimator radius = ValueAnimator.ofFloat(0f, 12f);
        radius.setCurrentFraction(1f);
        new ValueAnimatorListener(presenter, 1).onAnimationUpdate(radius);
        // Radii are kept per window token, so the lookup uses the container's token.
        assertEquals(12f, DynamicUi.getInstance(presenter.controller).blurRadii.get(presenter.container.getWindowToken()), 0f);
    }

    @Test
    public void aPainterTakesItsFontAt70PercentMeasuresItsDigitsAndRedrawsItsView() {
        TextPainter painter = new TextPainter();
        View view = new View(RuntimeEnvironment.getApplication());
        // 70 percent of 40 is 28, the size expected below; the same call also sets the typeface,
        // measures and invalidates the view through the callback.
        new TextSizeAdjuster(painter, 40, new ViewRefreshCallback(view)).applyTypeface(Typeface.MONOSPACE);
        assertEquals(Typeface.MONOSPACE, painter.paint.getTypeface());
        assertEquals(28f, painter.paint.getTextSize(), 0f);
        android.graphics.Rect digit = new android.graphics.Rect();
        // The bounds of the digit 0 at size 28 give the height textHeight must equal.
        painter.paint.getTextBounds("0", 0, 1, digit);
        assertEquals(digit.height(), painter.textHeight);
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void overviewShowsRecentTasksWhoseMenuClosesPinsAndRemovesThem() {
        // Tasks go in before start so the overview builds four task views from them.
        for (int i = 1; i <= 4; i++) {
            addTask(i, "app" + i);
        }
        ProjektLauncher launcher = HomeScreenTest.start().get();
        launcher.showOverview();
        assertTrue(launcher.isInState(GestureType.OVERVIEW));
        LauncherRecentsView recents = launcher.findViewById(R.id.overview_panel);
        assertEquals(4, recents.getTaskCount());
        TaskView first = (TaskView) recents.getChildAt(0);
        // Each task view must show the record's bitmap as a thumbnail drawable.
        assertNotNull(((ImageView) first.findViewById(R.id.task_thumbnail)).getDrawable());
        // A long press opens the task's menu and fades the other tasks until it closes.
        assertTrue(first.performLongClick());
        View menu = first.findViewById(R.id.task_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // While the menu is open the second task view is at half alpha; the pin tap below must
        // bring it back to 1.
        assertEquals(0.5f, recents.getChildAt(1).getAlpha(), 0f);
        first.findViewById(R.id.task_pin).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(1f, recents.getChildAt(1).getAlpha(), 0f);
        // The pin entry starts the task once, counted in started, and sets pinned.
        assertEquals(1, RecentTasks.started);
        assertTrue(RecentTasks.pinned);
        // Close app and Remove from recents each take their task out of the system's list and the view's.
        first.performLongClick();
        // Killing task 1 takes it out of the view, so the old second task is now child 0 and
        // dismiss acts on task 2.
        first.findViewById(R.id.task_kill).performClick();
        TaskView second = (TaskView) recents.getChildAt(0);
        second.findViewById(R.id.task_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // removed keeps the ids in order, 1 by close app and 2 by remove from recents, leaving two
        // of the four tasks.
        assertEquals(java.util.List.of(1, 2), RecentTasks.removed);
        assertEquals(2, recents.getTaskCount());
        // A tap brings a task to the front and leaves the overview; Clear all removes the rest.
        recents.getChildAt(0).performClick();
        assertEquals(3, RecentTasks.started);
        assertFalse(launcher.isInState(GestureType.OVERVIEW));
        // Shown again, since the tap above left the overview.
        launcher.showOverview();
        launcher.findViewById(R.id.clear_all).performClick();
        // 400 ms lets the clear-all animation finish before the empty lists are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, recents.getTaskCount());
        assertTrue(RecentTasks.tasks.isEmpty());
    }
}
