/*
 * Bridges the app's insets listener to androidx: the lambda wraps androidx's insets in the app's
 * WindowInsetsCompat, calls the listener and unwraps the insets it returns.
 */
package com.android.launcher3;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers for window insets, handing on to androidx's ViewCompat.
 */
public final class WindowInsetsSupport {
    public static final WeakHashMap<View, PropertyAnimator> animatorMap = new WeakHashMap<>();

    private WindowInsetsSupport() {
    }

    public static final class Impl {
        private Impl() {
        }

        public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
            // A null listener reaches ViewCompat as null, clearing the view's listener.
            ViewCompat.setOnApplyWindowInsetsListener(view, listener == null ? null
                    : (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).insets);
        }
    }
}
