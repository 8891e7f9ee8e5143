/*
 * A Runnable whose action is selected by the mode it is given. Modes 0 and 3 schedule the primary
 * gesture with a delay argument of 500, and mode 1 cancels it. Mode 2 logs an event and restarts
 * the user-event session, and mode 4 applies a pending all-apps update. Modes 5 and 6 hide the
 * overlay and the hotseat, and any other mode refreshes workspace previews.
 */
package com.android.launcher3;

import android.os.SystemClock;

public final class LauncherRunnable implements Runnable {

    public final int mode;
    public final AppContextHolder launcher;

    public LauncherRunnable(AppContextHolder launcher, int mode) {
        this.mode = mode;
        // Every case falls through to the same assignment, so launcher is stored whatever the
        // mode.
        switch (mode) {
            case 0:
            case 3:
            default:
                this.launcher = launcher;
        }

    }
    public void run() {
        switch (mode) {
            case 0:
                launcher.gestureHandler.scheduleGesture(GestureType.PRIMARY, 500L);
                break;
            case 3:
                launcher.gestureHandler.scheduleGesture(GestureType.PRIMARY, 500L);
                break;
            case 1:
                launcher.gestureHandler.cancelGesture(GestureType.PRIMARY);
                break;
            case 2: {
                // Acts only once the launcher has been resumed; it logs event 7 with the touch
                // target's id and -1, then marks a new session as started.
                if (launcher.hasBeenResumed()) {
                    launcher.getUserEventDispatcher().logEvent(
                            7,
                            launcher.gestureHandler.touchTarget.id,
                            -1);
                    // Start a new session and reset both timestamps
                    UserEventDispatcher userEventDispatcher = launcher.getUserEventDispatcher();
                    userEventDispatcher.sessionStarted = true;
                    userEventDispatcher.sessionStartMillis = SystemClock.uptimeMillis();
                    userEventDispatcher.lastEventMillis = SystemClock.uptimeMillis();
                }
            }
            break;

            case 4: {
                var allAppsController = launcher.host.allApps;
                // pendingUpdate is cleared first, and resetState runs only when needsReset is also
                // set, after which needsReset is cleared, so a repeat run does nothing until the
                // flags are set again.
                if (allAppsController.pendingUpdate) {
                    allAppsController.pendingUpdate = false;
                    if (allAppsController.needsReset) {
                        allAppsController.resetState();
                        allAppsController.needsReset = false;
                    }
                }
            }
            break;

            case 5:
                LauncherUtils.setOverlayVisible(launcher, false);
                break;

            case 6:
                LauncherUtils.setHotseatVisible(launcher, false);
                break;

            default: {
                // Throws if launcher is null, before the previews are refreshed.
                Intrinsics.checkNotNullParameter(launcher, "$launcher");
                launcher.host.launcher.refreshWorkspacePreviews();
            }

        }

    }
}
