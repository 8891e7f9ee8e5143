package com.android.launcher3;

import android.app.Activity;
import android.content.Intent;

import projekt.launcher.ProjektLauncher;

/**
 * Runs when the intro is over; the kind picks the step.
 */
public final class IntroStartTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public IntroStartTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The intro is done: the home screen takes over.
                activity.startActivity(new Intent(activity, ProjektLauncher.class));
                activity.finish();
                break;
            default:
                break;
        }
    }
}
