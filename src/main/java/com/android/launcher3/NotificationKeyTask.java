package com.android.launcher3;

/**
 * A notification lookup for one key, run on the notification handler's thread.
 */
public final class NotificationKeyTask implements Runnable {
    public final NotificationHandler handler;
    public final NotificationKey key;

    public NotificationKeyTask(NotificationHandler handler, NotificationKey key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void run() {
    }
}
