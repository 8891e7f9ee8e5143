package com.android.launcher3;

import projekt.launcher.activities.backupreset.RestoreActivity;

/**
 * A deferred action with a flag; the constructor's target picks the action.
 */
public final class BooleanDispatchingRunnable implements Runnable {
    public final Object target;
    public final boolean flag;

    public BooleanDispatchingRunnable(IdGenerator generator, boolean forceRefresh) {
        this.target = generator;
        this.flag = forceRefresh;
    }

    public BooleanDispatchingRunnable(RestoreActivity activity, boolean enabled) {
        this.target = activity;
        this.flag = enabled;
    }

    @Override
    public void run() {
        if (target instanceof RestoreActivity) {
            // The restore button, off while the activity finishes.
            ((RestoreActivity) target).binding.button.setEnabled(flag);
        }
        // An IdGenerator's entry would now be registered with the installations server, which
        // can't be had here: the entry stays unregistered.
    }
}
