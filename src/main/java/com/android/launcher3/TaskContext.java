package com.android.launcher3;

/**
 * The recents screen that a task's menu acts in.
 */
public interface TaskContext {
}
