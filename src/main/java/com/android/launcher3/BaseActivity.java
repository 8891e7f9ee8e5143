package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The base of the launcher's own activities.
 */
public abstract class BaseActivity extends Activity {

    public final UserEventDispatcher userEventDispatcher = new UserEventDispatcher();

    public UserEventDispatcher getUserEventDispatcher() {
        return userEventDispatcher;
    }

    /** The activity that the context is, or wraps. */
    public static BaseActivity fromContext(Context context) {
        while (!(context instanceof BaseActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (BaseActivity) context;
    }
}
