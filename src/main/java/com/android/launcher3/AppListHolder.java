/*
 * Holds the context, the worker executor and the app list that AppListLoadTask fills in, so the
 * code that starts a load can read the result.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Holds the launchable apps, loaded on worker.
 */
public class AppListHolder {
    public final Context context;
    public final ExecutorService worker;
    /**
     * Volatile so a list written on the worker thread is seen by other threads; it stays null
     * until a load has run.
     */
    public volatile List<LauncherActivityInfo> apps;

    public AppListHolder(Context context, ExecutorService worker) {
        this.context = context;
        this.worker = worker;
    }
}
