package com.android.quickstep.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.TaskDataHolder;

/**
 * The list of recent tasks, each task a child view.
 */
public class TaskViewOwner extends FrameLayout {
    /** The animation waiting to end, or null. */
    public TaskDataHolder pendingAnimation;

    public TaskViewOwner(Context context, AttributeSet attrs) {
        super(context, attrs);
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
