package com.android.launcher3;

import androidx.activity.result.ActivityResultCallback;

/**
 * A result callback: an activity result reaches onResult.
 */
@SuppressWarnings("rawtypes")
public interface Callback extends ActivityResultCallback {

    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
