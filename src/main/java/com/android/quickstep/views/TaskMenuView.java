package com.android.quickstep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.TaggedDispatcher;
import com.android.launcher3.ViewHost;

/**
 * The menu of a recent task.
 */
public class TaskMenuView extends FrameLayout implements ViewHost {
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

    /** Opens the menu over the task view; the other tasks shown fade back while it is open. */
    public static boolean showForTask(TaskView taskView) {
        TaskMenuView menu = find(taskView);
        TaggedDispatcher others = new TaggedDispatcher(taskView);
        for (int i = 0; i < taskView.getRecyclerView().getChildCount(); i++) {
            if (others.accept(taskView.getRecyclerView().getChildAt(i))) {
                taskView.getRecyclerView().getChildAt(i).setAlpha(0.5f);
            }
        }
        menu.closed = false;
        menu.setMenuVisible(true);
        return true;
    }

    /** Closes the menu open over the task view, if any. */
    public static void dismiss(TaskView taskView) {
        TaskMenuView menu = find(taskView);
        if (menu != null) {
            menu.close();
        }
    }

    /** Closes the menu and puts the tasks shown back as they are at rest. */
    @Override
    public void close() {
        new DispatchingRunnable(this).run();
        if (getParent() instanceof TaskView && ((TaskView) getParent()).getRecyclerView() instanceof LauncherRecentsView) {
            new DispatchingRunnable((LauncherRecentsView) ((TaskView) getParent()).getRecyclerView()).run();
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
