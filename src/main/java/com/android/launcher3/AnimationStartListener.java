package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * On every animation start, calls setEndIconVisible(true) on the owner's textInputLayout. End
 * and cancel keep the adapter's empty defaults.
 */
public class AnimationStartListener extends AnimatorListenerAdapter {
      public final com.google.android.material.textfield.TextFieldEndIcon owner;

        public AnimationStartListener(com.google.android.material.textfield.TextFieldEndIcon owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            owner.textInputLayout.setEndIconVisible(true);
        }
}
