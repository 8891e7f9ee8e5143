/*
 * Animator listener that, once an app transition animation ends, reaches the launcher through the
 * transition manager's own transition manager, completes the transition and only then clears the
 * launcher's animating flag.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AppTransitionEndListener extends AnimatorListenerAdapter {
    public final LauncherAppTransitionManagerImpl transitionManager;

    public AppTransitionEndListener(LauncherAppTransitionManagerImpl transitionManager) {
        this.transitionManager = transitionManager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        transitionManager.transitionManager.launcher.completeTransition();
        transitionManager.transitionManager.launcher.setAnimating(false);
    }
}
