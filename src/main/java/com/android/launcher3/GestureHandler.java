package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Puts the launcher in a gesture's state after a delay, unless the gesture is cancelled first.
 */
public final class GestureHandler {
    private final AppContextHolder holder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The item that the gesture's touch went down on. */
    public final ItemInfo touchTarget = new ItemInfo();

    public GestureHandler(AppContextHolder holder) {
        this.holder = holder;
    }

    public void scheduleGesture(GestureType type, long delay) {
        cancelGesture(type);
        handler.postAtTime(() -> holder.gestureController.handleGesture(type), type, SystemClock.uptimeMillis() + delay);
    }

    public void cancelGesture(GestureType type) {
        handler.removeCallbacksAndMessages(type);
    }
}
