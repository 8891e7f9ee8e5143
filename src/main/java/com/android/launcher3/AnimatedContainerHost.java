package com.android.launcher3;

import android.view.View;

/**
 * A host whose container view is animated; its parent is redrawn on each frame.
 */
public class AnimatedContainerHost {
    public View containerView;

    public static final class ParentInvalidator implements AnimationUpdateCallback {
        public AnimatedContainerHost host;
    }
}
