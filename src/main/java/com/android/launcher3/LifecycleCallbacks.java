/*
 * Declares one method per lifecycle stage, from create through destroy, and each method receives a
 * LifecycleOwner.
 */
package com.android.launcher3;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle callbacks.
 */
public interface LifecycleCallbacks extends Lifecycle {
    void onCreate(LifecycleOwner event);
    void onStart(LifecycleOwner event);
    void onResume(LifecycleOwner event);
    void onPause(LifecycleOwner event);
    void onStop(LifecycleOwner event);
    void onDestroy(LifecycleOwner event);
}
