package com.android.launcher3;

import androidx.activity.result.ActivityResultCallback;

/**
 * A result callback. Its implementers receive the result under one of two names, onResult or
 * accept, and override that one; an activity result reaches it either way.
 */
public interface Callback<T> extends ActivityResultCallback<T> {

    default void onResult(T result) {
        accept(result);
    }

    default void accept(T result) {
        onResult(result);
    }

    @Override
    default void onActivityResult(T result) {
        onResult(result);
    }
}
