package com.android.launcher3;

import android.animation.AnimatorSet;

import java.util.ArrayList;

/**
 * An animation of the recent tasks waiting to be played; its end listeners learn how it ended.
 */
public class TaskDataHolder {
    public final ArrayList<EndListener> listeners = new ArrayList<>();
    public final AnimatorSet animation;

    public TaskDataHolder(AnimatorSet animation) {
        this.animation = animation;
    }

    /** Ends the animation: success tells whether it ran to the end, logAction how it was started. */
    public void update(boolean success, int logAction) {
        for (EndListener listener : listeners) {
            listener.onEnd(success, logAction);
        }
    }

    public interface EndListener {
        void onEnd(boolean success, int logAction);
    }
}
