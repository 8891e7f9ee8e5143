package com.android.quickstep.views;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.launcher3.LongClickDispatcher;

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
    /** The view's alpha, as a property to animate. */
    public static final Property<TaskView, Float> FLOAT_PROPERTY = Property.of(TaskView.class, Float.class, "alpha");

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new LongClickDispatcher(this));
    }

    public void setDismissing(boolean dismissing) {
        this.dismissing = dismissing;
    }

    /** The recents list that holds this view. */
    public ViewGroup getRecyclerView() {
        return (ViewGroup) getParent();
    }
}
