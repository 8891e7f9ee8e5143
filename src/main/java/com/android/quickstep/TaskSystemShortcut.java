package com.android.quickstep;

import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.RecentTasks;
import com.android.launcher3.SwitchingConsumer;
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

    /** Starts the task with its screen pinned; pinning is the system's (the recent tasks stand-in records it). */
    public static final class Pin {
        public static final Pin INSTANCE = new Pin();

        private Pin() {
        }

        public static void handlePin(Pin pin, TaskContext taskContext, TaskView taskView, ViewHost host, View view) {
            host.close();
            RecentTasks.startActivityFromRecents(taskView.task.key.id, true, new SwitchingConsumer(taskContext, taskView));
        }

        /** The system answered the pin request; a task it could not start tells the user. */
        public static void handlePinResult(TaskContext taskContext, TaskView taskView, Boolean success) {
            if (!success) {
                taskView.notifyFailure(com.android.quickstep.views.TaskViewOwner.TAG);
            }
        }
    }
}
