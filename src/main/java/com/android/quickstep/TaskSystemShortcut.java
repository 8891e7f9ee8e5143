package com.android.quickstep;

import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.TaskContext;
import com.android.launcher3.ViewHost;
import com.android.quickstep.views.TaskView;

/**
 * The actions of a task's menu in recents.
 */
public final class TaskSystemShortcut {

    private TaskSystemShortcut() {
    }

    /** Removes the task from recents and closes the menu that offered it. */
    public static final class KillTask {

        private KillTask() {
        }

        public static void onKillTaskClick(TaskView taskView, ViewHost host, View view) {
            taskView.setDismissing(true);
            final ViewGroup recents = taskView.getRecyclerView();
            if (recents != null) {
                recents.removeView(taskView);
            }
            host.close();
        }
    }

    /** Pins the task's screen; pinning is the system's, so here the menu only closes. */
    public static final class Pin {

        private Pin() {
        }

        public static void handlePin(Pin pin, TaskContext taskContext, TaskView taskView, ViewHost host, View view) {
            host.close();
        }
    }
}
