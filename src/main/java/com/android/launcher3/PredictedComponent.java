package com.android.launcher3;

import android.content.ComponentName;

/**
 * One prediction: the app component it names.
 */
public final class PredictedComponent {
    public final ComponentName componentKey;

    public PredictedComponent(ComponentName componentKey) {
        this.componentKey = componentKey;
    }
}
