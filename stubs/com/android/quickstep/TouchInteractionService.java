package com.android.quickstep;

import android.view.VelocityTracker;

/**
 * Stand-in for the system's touch-interaction service (swipes up from the navigation bar): no
 * system hands the launcher such touches here, so a deferred swipe keeps the consumer it had.
 */
public final class TouchInteractionService {

    public static TouchConsumer createTouchConsumer(TouchInteractionService service, int taskId,
            TouchConsumer consumer, VelocityTracker velocityTracker) {
        return consumer;
    }
}
