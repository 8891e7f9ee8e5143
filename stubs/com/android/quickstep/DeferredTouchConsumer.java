package com.android.quickstep;

import android.view.VelocityTracker;

/**
 * Stand-in for the system's touch-interaction service's deferred consumer, which picks its
 * consumer once a swipe's velocity is known; no system hands the launcher such touches here.
 */
public final class DeferredTouchConsumer implements TouchConsumer {

    /** Makes the consumer for a swipe of the given velocity. */
    public interface DeferredTouchProvider {
        TouchConsumer createTouchConsumer(VelocityTracker velocityTracker);
    }
}
