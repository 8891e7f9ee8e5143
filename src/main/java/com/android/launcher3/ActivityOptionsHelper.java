package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ActivityOptions;
import android.os.Handler;

/**
 * Makes launch options that hand the opening windows to a provider's animation.
 */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    /**
     * The system runs the animation on handler when the windows open; duration is how long it
     * should take. The system is told the animation is over when it ends, or at once when the
     * provider makes none.
     */
    public static ActivityOptions makeOptions(WindowAnimationProvider provider, Handler handler, long duration) {
        AnimationProvider animate = new AnimationProvider() {
            @Override
            public void onCreateAnimation(AnimationTarget[] targets, AnimationRunner.Callback callback) {
                AnimatorSet animation = provider.createWindowAnimation(targets);
                if (animation == null) {
                    callback.finish();
                    return;
                }
                animation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        callback.finish();
                    }
                });
                animation.start();
            }

            @Override
            public Handler getHandler() {
                return handler;
            }
        };
        // The system's call is handed on to the handler's thread, where the animation is made.
        AnimationRunner runner = new AnimationRunner() {
            @Override
            public void onCreateAnimation(AnimationTarget[] targets, Callback callback) {
                new MultiKindTask(animate, targets, callback).execute();
            }
        };
        return RemoteAnimationService.makeRemoteAnimation(runner, handler, duration);
    }
}
