package com.android.launcher3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animates the launcher's content when an app opens or closes.
 */
public class LauncherAppTransitionManagerImpl implements WindowAnimationProvider {
    /** How long an app's window takes to open over the launcher. */
    public static final long APP_LAUNCH_DURATION = 336L;

    public View contentView;
    /** The transition's launcher, which learns when it is over. */
    public final Transition transitionManager;

    public LauncherAppTransitionManagerImpl(Launcher launcher) {
        transitionManager = new Transition(launcher);
    }

    /** Puts the content back as it is at rest, after an animation that moved or faded it. */
    public void resetState() {
        contentView.setAlpha(1f);
        contentView.setTranslationY(0f);
    }

    /** The launcher's content fades out while the opening app's windows fade in. */
    @Override
    public AnimatorSet createWindowAnimation(AnimationTarget[] targets) {
        transitionManager.launcher.setAnimating(true);
        ValueAnimator windows = ValueAnimator.ofFloat(0f, 1f);
        windows.addUpdateListener(new TargetFadeListener(targets));
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0f), windows);
        animation.setDuration(APP_LAUNCH_DURATION);
        animation.addListener(new AppTransitionEndListener(this));
        return animation;
    }

    /** The launcher whose transition runs. */
    public static final class Transition {
        public final Launcher launcher;

        public Transition(Launcher launcher) {
            this.launcher = launcher;
        }
    }
}
