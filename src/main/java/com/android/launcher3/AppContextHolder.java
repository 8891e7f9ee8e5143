package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context that the launcher's state keeps.
 */
public class AppContextHolder extends ContextWrapper {
    /** The home screen's pages, while the home screen runs. */
    public Workspace workspace;

    public AppContextHolder(Context base) {
        super(base);
    }
}
