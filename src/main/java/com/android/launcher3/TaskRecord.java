package com.android.launcher3;

import android.graphics.Bitmap;

import com.android.quickstep.views.TaskView;

/**
 * A recent task as the system reports it: the task and the picture of its window.
 */
public final class TaskRecord {
    public final TaskView.Task task;
    public Bitmap thumbnail;

    public TaskRecord(TaskView.Task task, Bitmap thumbnail) {
        this.task = task;
        this.thumbnail = thumbnail;
    }
}
