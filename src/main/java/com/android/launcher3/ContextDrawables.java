/*
 * Resolves a drawable resource for a Context through AppCompatResources and turns a null lookup
 * into an IllegalStateException, so callers never receive a null Drawable.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Kotlin extension functions on Context.
 */
public final class ContextDrawables {

    /** @throws IllegalStateException if resource is invalid. */
    public static final Drawable getDrawableOrThrow(Context $this$getDrawableOrThrow, int resId) {
        Intrinsics.checkNotNullParameter($this$getDrawableOrThrow, "<this>");
        Drawable drawable = AppCompatResources.getDrawable($this$getDrawableOrThrow, resId);
        // A null result from the lookup is the only failure signal; it is thrown, never returned.
        if (drawable != null) {
            return drawable;
        }
        throw new IllegalStateException(Intrinsics.stringPlus("Invalid resource ID: ", resId).toString());
    }
}
