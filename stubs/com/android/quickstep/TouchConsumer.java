package com.android.quickstep;

/**
 * Stand-in for the system's touch-interaction service's touch consumer (a swipe up from the
 * navigation bar): no system hands the launcher such touches here, so it takes none.
 */
public interface TouchConsumer {
}
