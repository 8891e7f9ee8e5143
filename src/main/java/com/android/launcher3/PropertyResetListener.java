/*
 * When an animation ends, writes a fixed value to one property of the animator's target, restoring
 * state the animation changed. The target is read by casting the animator, so only ObjectAnimators
 * can use this listener.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;

public class PropertyResetListener<T, V> extends AnimatorListenerAdapter {
    public Property<T, V> mProperty;
    public V mValue;

    public PropertyResetListener(Property<T, V> property, V v) {
        this.mProperty = property;
        this.mValue = v;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.mProperty.set((T) ((ObjectAnimator) animator).getTarget(), this.mValue);
    }
}
