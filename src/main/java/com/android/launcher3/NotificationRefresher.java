package com.android.launcher3;

import android.view.MotionEvent;

/**
 * The home screen activity with its touch and state queries.
 */
public class NotificationRefresher extends Launcher {
    public final TouchHandler touchController = new TouchHandler(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchController.lastTouchPoint.set(ev.getX(), ev.getY());
        }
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
