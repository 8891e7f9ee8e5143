package com.android.quickstep;

import android.content.ComponentName;

import com.android.quickstep.views.TaskView;

public final class TaskUtils {

    private TaskUtils() {
    }

    /** The component that the task was launched with. */
    public static ComponentName getLaunchComponentKeyForTask(TaskView.Task.Key key) {
        return key.component;
    }
}
