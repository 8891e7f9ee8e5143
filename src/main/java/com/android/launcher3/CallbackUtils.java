package com.android.launcher3;

import android.os.Handler;
import android.os.Message;

/**
 * Posts callbacks as asynchronous messages, so that a sync barrier does not hold them back.
 */
public final class CallbackUtils {
    private CallbackUtils() {
    }

    public static void postAsyncCallback(Handler handler, Runnable callback) {
        Message message = Message.obtain(handler, callback);
        message.setAsynchronous(true);
        handler.sendMessage(message);
    }
}
