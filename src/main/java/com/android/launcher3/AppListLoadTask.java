/*
 * A Runnable that fills its holder's apps field from the holder's context; other threads see the
 * result through that volatile field.
 */
package com.android.launcher3;

/**
 * Loads the launchable apps into their holder.
 */
public final class AppListLoadTask implements Runnable {
    public final AppListHolder holder;

    public AppListLoadTask(AppListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.apps = Executors2.getLaunchableActivities(holder.context);
    }
}
