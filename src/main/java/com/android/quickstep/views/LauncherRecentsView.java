package com.android.quickstep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.TaskContext;

/**
 * The recent tasks shown in the launcher.
 */
public class LauncherRecentsView extends TaskViewOwner implements TaskContext {
    public LauncherRecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts every task view back as it is at rest, after a swipe or launch animation. */
    public void resetTaskVisuals() {
        for (int i = 0; i < getChildCount(); i++) {
            View task = getChildAt(i);
            task.setAlpha(1f);
            task.setTranslationX(0f);
            task.setTranslationY(0f);
            task.setScaleX(1f);
            task.setScaleY(1f);
        }
    }
}
