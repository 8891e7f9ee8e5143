package com.android.launcher3;

/**
 * A view's property animator, as kept in {@link WindowInsetsSupport#animatorMap}.
 */
public final class PropertyAnimator {
}
