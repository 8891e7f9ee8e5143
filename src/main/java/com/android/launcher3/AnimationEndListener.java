package com.android.launcher3;

import com.android.quickstep.views.TaskViewOwner;

/**
 * Ends an animation of the recent tasks: once it ran through, the animated tasks leave the list.
 */
public final class AnimationEndListener implements TaskDataHolder.EndListener {
    public final TaskViewOwner owner;
    public final int kind;

    public AnimationEndListener(TaskViewOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onEnd(boolean success, int logAction) {
        owner.pendingAnimation = null;
        if (success) {
            for (int i = 0; i < owner.getChildCount(); i++) {
                RecentTasks.removeTask(((com.android.quickstep.views.TaskView) owner.getChildAt(i)).task.key.id);
            }
            owner.removeAllViews();
        }
    }
}
