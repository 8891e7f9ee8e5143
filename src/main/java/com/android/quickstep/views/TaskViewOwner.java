package com.android.quickstep.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.RecentTasks;
import com.android.launcher3.SwitchingConsumer;
import com.android.launcher3.TaskContext;
import com.android.launcher3.TaskDataHolder;
import com.android.launcher3.TaskRecord;

/**
 * The list of recent tasks, each task a child view.
 */
public class TaskViewOwner extends LinearLayout {
    public static final String TAG = "RecentsView";
    /** The animation waiting to end, or null. */
    public TaskDataHolder pendingAnimation;

    public TaskViewOwner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the system's recent tasks, one view each; each thumbnail follows when the system has it. */
    public void loadTasks(TaskContext taskContext) {
        removeAllViews();
        for (TaskRecord record : new java.util.ArrayList<>(RecentTasks.tasks)) {
            TaskView view = new TaskView(getContext(), null);
            view.bind(record, taskContext);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            RecentTasks.loadThumbnail(record, new SwitchingConsumer(this, record));
        }
    }

    /** Shows the record's thumbnail on its task's view. */
    public void refreshTask(TaskRecord record) {
        for (int i = 0; i < getChildCount(); i++) {
            TaskView view = (TaskView) getChildAt(i);
            if (view.task == record.task) {
                view.setThumbnail(record.thumbnail);
            }
        }
    }

    public int getTaskCount() {
        return getChildCount();
    }

    /** Adds the task's fade-out to the set. */
    public void animateTask(View task, AnimatorSet set, long duration) {
        set.play(ObjectAnimator.ofFloat(task, View.ALPHA, 0f).setDuration(duration));
    }

    /** Plays the animation; its end listeners learn that it ran through. */
    public void playAnimation(TaskDataHolder holder) {
        holder.animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new DispatchingRunnable(holder).run();
            }
        });
        holder.animation.start();
    }
}
