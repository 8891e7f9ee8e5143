package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

/**
 * The thread notification lookups run on.
 */
public class NotificationHandler extends Handler {
    public NotificationHandler(Looper looper) {
        super(looper);
    }
}
