package com.android.launcher3;

/**
 * Runs one window animation at a time: a new one first finishes the one before it, so each
 * finished callback runs exactly once.
 */
public abstract class AnimationRunner implements AnimationProvider {
    public Callback result;

    /** Starts the animation of targets; finished runs when it ends or is replaced. */
    public static void runAnimations(AnimationRunner runner, Runnable finished, AnimationTarget[] targets) {
        runPending(runner);
        runner.result = new Callback(finished);
        runner.onCreateAnimation(targets, runner.result);
    }

    /** Ends the animation still running, if any. */
    public static void runPending(AnimationRunner runner) {
        if (runner.result != null) {
            runner.result.finish();
            runner.result = null;
        }
    }

    /** Tells the system once that an animation is over. */
    public static final class Callback {
        private Runnable finished;

        public Callback(Runnable finished) {
            this.finished = finished;
        }

        public void finish() {
            if (finished != null) {
                finished.run();
                finished = null;
            }
        }
    }
}
