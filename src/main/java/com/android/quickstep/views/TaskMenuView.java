package com.android.quickstep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.launcher3.DispatchingRunnable;

/**
 * The menu of a recent task.
 */
public class TaskMenuView extends FrameLayout {
    public boolean closed;

    public TaskMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVisibleState(boolean visible) {
        setMenuVisible(visible);
    }

    /** Opens the menu over the task view, made on first use. */
    public static boolean showForTask(TaskView taskView) {
        TaskMenuView menu = find(taskView);
        if (menu == null) {
            menu = new TaskMenuView(taskView.getContext(), null);
            taskView.addView(menu);
        }
        menu.closed = false;
        menu.setMenuVisible(true);
        return true;
    }

    /** Closes the menu open over the task view, if any. */
    public static void dismiss(TaskView taskView) {
        TaskMenuView menu = find(taskView);
        if (menu != null) {
            new DispatchingRunnable(menu).run();
        }
    }

    private static TaskMenuView find(TaskView taskView) {
        for (int i = 0; i < taskView.getChildCount(); i++) {
            if (taskView.getChildAt(i) instanceof TaskMenuView) {
                return (TaskMenuView) taskView.getChildAt(i);
            }
        }
        return null;
    }
}
