package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.view.View;

/**
 * The home screen's blur as it animates: an animator over ints drives the blur view's progress
 * and colour (ValueAnimatorListener 0), one over floats the container window's blur radius
 * through the device maker's window blur (any other type).
 */
public final class Presenter {
    public final Controller controller;
    /** The view whose window is blurred. */
    public final View container;

    public Presenter(View container) {
        this.container = container;
        this.controller = new Controller(container.getContext());
    }

    /** The blur's context and the view that shows it. */
    public static final class Controller extends ContextWrapper {
        public final BlurView view;

        Controller(Context base) {
            super(base);
            view = new BlurView(base);
        }
    }

    /** Shows the blur at its progress, 0 (none) to 255 (full), filled with its colour. */
    public static final class BlurView extends View {
        public int color;

        public BlurView(Context context) {
            super(context);
        }

        public void setProgress(int progress) {
            setAlpha(progress / 255f);
        }

        public void setColor(int color) {
            this.color = color;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(color);
        }
    }
}
