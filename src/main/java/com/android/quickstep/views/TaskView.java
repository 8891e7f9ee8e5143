package com.android.quickstep.views;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher3.ClickHandler;
import com.android.launcher3.DialogActionClickListener;
import com.android.launcher3.LongClickDispatcher;
import com.android.launcher3.MergedClickListener;
import com.android.launcher3.RecentTasks;
import com.android.launcher3.SwitchingConsumer;
import com.android.launcher3.TaskContext;
import com.android.launcher3.TaskRecord;
import com.android.quickstep.TaskSystemShortcut;

import java.util.function.Consumer;

import projekt.launcher.R;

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
        setOnLongClickListener(new LongClickDispatcher(this));
    }

    /** Shows the record's task: its window's picture, its name (a tap opens the menu) and its menu's rows. */
    public void bind(TaskRecord record, TaskContext taskContext) {
        task = record.task;
        LayoutInflater.from(getContext()).inflate(R.layout.task_view, this);
        TaskMenuView menu = findViewById(R.id.task_menu);
        TextView title = findViewById(R.id.task_title);
        title.setText(task.key.component.getPackageName());
        title.setOnClickListener(new ClickHandler(menu));
        menu.setOnClickListener(new ClickHandler(this));
        menu.findViewById(R.id.task_kill).setOnClickListener(new MergedClickListener(this, menu));
        menu.findViewById(R.id.task_dismiss).setOnClickListener(new MergedClickListener(this, getContext()));
        menu.findViewById(R.id.task_pin).setOnClickListener(new DialogActionClickListener(TaskSystemShortcut.Pin.INSTANCE, taskContext, this, menu));
        setOnClickListener(v -> launchTask(result -> {
            if ((Boolean) result) {
                ((projekt.launcher.ProjektLauncher) com.android.launcher3.Launcher.getLauncher(getContext())).hideOverview();
            }
        }));
    }

    /** The window's picture, once the system has it. */
    public void setThumbnail(android.graphics.Bitmap thumbnail) {
        ((ImageView) findViewById(R.id.task_thumbnail)).setImageBitmap(thumbnail);
    }

    /** Asks the system to bring the task to the front; callback hears whether it could. */
    public void launchTask(Consumer<Object> callback) {
        RecentTasks.startActivityFromRecents(task.key.id, false, new SwitchingConsumer(callback, this));
    }

    /** Tells the user that the task could not be started. */
    public void notifyFailure(String tag) {
        Log.w(tag, "Failed to launch task " + task.key.id);
        Toast.makeText(getContext(), R.string.activity_not_available, Toast.LENGTH_SHORT).show();
    }

    /** A dismissed task leaves the system's recents, and then the list. */
    public void setDismissing(boolean dismissing) {
        this.dismissing = dismissing;
        if (dismissing && task != null) {
            RecentTasks.removeTask(task.key.id);
            post(() -> {
                if (getRecyclerView() != null) {
                    getRecyclerView().removeView(this);
                }
            });
        }
    }

    /** The recents list that holds this view. */
    public ViewGroup getRecyclerView() {
        return (ViewGroup) getParent();
    }
}
