package com.android.launcher3;

/**
 * A progress from 0 to 1; every change runs the update callback.
 */
public final class AnimatedProgress {
    public float value;
    public final Runnable onUpdate;

    public AnimatedProgress(Runnable onUpdate) {
        this.onUpdate = onUpdate;
    }

    public void updateValue(float newValue) {
        value = newValue;
        onUpdate.run();
    }
}
