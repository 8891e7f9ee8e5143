package com.android.launcher3;

import android.view.MotionEvent;

import projekt.launcher.views.CustomScrimView;

/**
 * The home screen activity with its touch and state queries.
 */
public class NotificationRefresher extends Launcher {
    public final TouchHandler touchController = new TouchHandler(this);
    /** The drawer's background, which darkens as the drawer opens. */
    public CustomScrimView scrimView;

    /** The drawer moved: progress runs from 0 (closed) to 1 (open), and the scrim follows it. */
    public void onDrawerProgress(float progress) {
        scrimView.post(new ScrimUpdateTask(this, progress));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchController.lastTouchPoint.set(ev.getX(), ev.getY());
        }
        touchController.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** The pages are still being built. */
    public boolean isWorkspaceLoading() {
        return workspace == null || Workspace.currentState < 7;
    }

    /** The pages may not be changed now. */
    public boolean isWorkspaceLocked() {
        return isWorkspaceLoading();
    }

    public boolean isInState(GestureType state) {
        return this.state.current == state;
    }

    /** A piece of the launcher's work, run once when its time comes. */
    public interface Listener {
        void execute();
    }
}
