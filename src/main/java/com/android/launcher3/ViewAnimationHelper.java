package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Wraps animate() calls on a weakly held view. Each method does nothing once the view has been
 * collected, and setters return this so calls can be chained.
 */
public final class ViewAnimationHelper {

    /**
     * Weakly held View whose {@code animate()} calls this ViewAnimationHelper wraps.
     */
    public WeakReference<View> viewRef;

    public ViewAnimationHelper(View viewToAnimate) {
        viewRef = new WeakReference<>(viewToAnimate);
    }

    /**
     * Sets the translation on the View to which this ViewAnimationHelper is targeted and returns
     * ViewAnimationHelper, such that its other animation properties can be animated together.
     *
     * @param translation translation value to set on View.
     * @return the ViewAnimationHelper to which this animation property was added.
     */
    public ViewAnimationHelper translateY(float translation) {
        // The referent is read again on every call because get() returns null after the view is
        // collected, and no strong reference is kept between calls.
        View view = viewRef.get();
        if (view != null) {
            // animate() returns the view's own ViewPropertyAnimator, so chained calls on this
            // helper all configure that one animator.
            view.animate().translationY(translation);
        }
        return this;
    }

    /**
     * Cancels all currently running / pending animations on the View to which this Animator is
     * targeted.
     *
     */
    public void cancelAnimation() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * Sets the {@link AnimationCallback} on the View to which this Animator is targeted. If
     * the provided {@link AnimationCallback} is null, then the Animator's set listener is
     * effectively removed. Return ViewAnimationHelper, such that its other animation properties can
     * be animated together.
     *
     * @param listener the AnimationCallback to attach to this Animation.
     * @return the Animator to which this animation property was added.
     */
    public ViewAnimationHelper setAnimationListener(AnimationCallback listener) {
        View view = viewRef.get();
        if (view != null) {
            // This replaces any listener set earlier on the view's animator.
            attachListener(view, listener);
        }
        return this;
    }

    /**
     * Sets the alpha value on the View to which this ViewAnimationHelper is targeted and returns
     * ViewAnimationHelper, such that its other animation properties can be animated together.
     *
     * @param alpha new alpha value to set on View.
     * @return the ViewAnimationHelper to which this animation property was added.
     */
    public ViewAnimationHelper alpha(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
        return this;
    }

    /**
     * helper function to attach the listener to the animation
     */
    public final void attachListener(View view, AnimationCallback listener) {
        // A null listener clears the animator's listener. A non-null one is wrapped so callbacks
        // receive the view instead of the Animator.
        if (listener != null) {
            // The wrapper holds the view strongly for as long as the animator keeps this listener.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    /**
     * Sets an update listener on the View to which this Animator is targeted. If the provided
     * callback is null, then the Animator's set update listener is effectively removed. Return
     * ViewAnimationHelper, such that its other animation properties can be animated together.
     *
     * @param animatorUpdateListener the callback to attach to this Animation.
     * @return the Animator to which this animation property was added.
     */
    public ViewAnimationHelper setUpdateCallback(AnimationUpdateCallback animatorUpdateListener) {
        View view = viewRef.get();
        if (view != null) {
            // Left null when no callback is given, so the call below clears any earlier update
            // listener.
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (animatorUpdateListener != null) {
                // Every frame ignores the animated value and only invalidates the parent of the
                // callback's container view. The callback must be an
                // AnimatedContainerHost.ParentInvalidator whose container has a View parent, or
                // the casts throw on the first frame.
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Redraws the parent of the callback owner's container view.
                        ((View) ((AnimatedContainerHost.ParentInvalidator) animatorUpdateListener).host.containerView
                                .getParent()).invalidate();
                    }
                };
            }
            view.animate().setUpdateListener(updateListener);
        }
        return this;
    }

    /**
     * Sets the duration on the View to which this {@link ViewAnimationHelper} is targeted and
     * returns {@link ViewAnimationHelper}, such that its other animation properties can be
     * animated together.
     *
     * @param duration duration value to set on View.
     * @return the ViewAnimationHelper to which this animation property was added.
     */
    public ViewAnimationHelper setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            // This is set on the shared animator, so it applies to every property animated through
            // it after this call.
            view.animate().setDuration(duration);
        }
        return this;
    }
}
