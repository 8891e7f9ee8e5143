package com.android.launcher3;

import android.app.ActivityOptions;
import android.os.Handler;

/**
 * Stand-in for the system's remote animation service: no system here opens windows for the
 * launcher, so it keeps the runner of the last remote-animation launch options, and only a call
 * to startPending (as the system would make when the windows open) runs it on its handler.
 */
public final class RemoteAnimationService {
    public static AnimationRunner pendingRunner;
    public static Handler pendingHandler;
    public static long pendingDuration;

    private RemoteAnimationService() {
    }

    public static ActivityOptions makeRemoteAnimation(AnimationRunner runner, Handler handler, long duration) {
        pendingRunner = runner;
        pendingHandler = handler;
        pendingDuration = duration;
        return ActivityOptions.makeBasic();
    }

    /** Hands the targets to the pending runner; finished runs when its animation is over. */
    public static void startPending(AnimationTarget[] targets, Runnable finished) {
        if (pendingRunner != null) {
            pendingHandler.post(new DispatchTask(pendingRunner, finished, targets));
        }
    }

    /** The system takes the windows back before the animation is over: the runner ends it on its handler. */
    public static void cancelPending() {
        if (pendingRunner != null) {
            pendingHandler.post(new DispatchingRunnable(pendingRunner));
        }
    }
}
