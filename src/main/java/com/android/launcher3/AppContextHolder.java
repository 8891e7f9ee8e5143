package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context that the launcher's state keeps.
 */
public class AppContextHolder extends ContextWrapper {

    public AppContextHolder(Context base) {
        super(base);
    }
}
