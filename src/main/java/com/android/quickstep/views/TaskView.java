package com.android.quickstep.views;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One task (an app's window) in the recents list.
 */
public class TaskView extends FrameLayout {

    /** A task of the recents list, and the key that names it. */
    public static final class Task {
        public final Key key;

        public Task(Key key) {
            this.key = key;
        }

        public static final class Key {
            public final int id;
            public final ComponentName component;

            public Key(int id, ComponentName component) {
                this.id = id;
                this.component = component;
            }
        }
    }

    /** The task shown, or null. */
    public Task task;
    public boolean dismissing;

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDismissing(boolean dismissing) {
        this.dismissing = dismissing;
    }

    /** The recents list that holds this view. */
    public ViewGroup getRecyclerView() {
        return (ViewGroup) getParent();
    }
}
