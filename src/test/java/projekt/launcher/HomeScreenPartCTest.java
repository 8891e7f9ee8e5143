package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.launcher3.GestureType;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.RecentTasks;
import com.android.launcher3.TaskRecord;
import com.android.quickstep.views.LauncherRecentsView;
import com.android.quickstep.views.TaskView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home screen's part C, on the running launcher started from the HOME intent. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenPartCTest {

    @After
    public void dropState() {
        LauncherCache.set(null);
        RecentTasks.tasks.clear();
        RecentTasks.removed.clear();
    }

    private static void addTask(int id, String app) {
        RecentTasks.tasks.add(new TaskRecord(new TaskView.Task(new TaskView.Task.Key(id,
                new ComponentName("com.example." + app, "com.example." + app + ".Main"))),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void overviewShowsRecentTasksWhoseMenuClosesPinsAndRemovesThem() {
        for (int i = 1; i <= 4; i++) {
            addTask(i, "app" + i);
        }
        ProjektLauncher launcher = HomeScreenTest.start().get();
        launcher.showOverview();
        assertTrue(launcher.isInState(GestureType.OVERVIEW));
        LauncherRecentsView recents = launcher.findViewById(R.id.overview_panel);
        assertEquals(4, recents.getTaskCount());
        TaskView first = (TaskView) recents.getChildAt(0);
        assertNotNull(((ImageView) first.findViewById(R.id.task_thumbnail)).getDrawable());
        // A long press opens the task's menu and fades the other tasks until it closes.
        assertTrue(first.performLongClick());
        View menu = first.findViewById(R.id.task_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0.5f, recents.getChildAt(1).getAlpha(), 0f);
        first.findViewById(R.id.task_pin).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(1f, recents.getChildAt(1).getAlpha(), 0f);
        assertEquals(1, RecentTasks.started);
        assertTrue(RecentTasks.pinned);
        // Close app and Remove from recents each take their task out of the system's list and the view's.
        first.performLongClick();
        first.findViewById(R.id.task_kill).performClick();
        TaskView second = (TaskView) recents.getChildAt(0);
        second.findViewById(R.id.task_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of(1, 2), RecentTasks.removed);
        assertEquals(2, recents.getTaskCount());
        // A tap brings a task to the front and leaves the overview; Clear all removes the rest.
        recents.getChildAt(0).performClick();
        assertEquals(3, RecentTasks.started);
        assertFalse(launcher.isInState(GestureType.OVERVIEW));
        launcher.showOverview();
        launcher.findViewById(R.id.clear_all).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, recents.getTaskCount());
        assertTrue(RecentTasks.tasks.isEmpty());
    }
}
