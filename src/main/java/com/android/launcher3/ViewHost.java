package com.android.launcher3;

/**
 * A floating view that holds menu items, such as a task's menu.
 */
public interface ViewHost {

    void close();
}
