package com.android.launcher3;

import android.os.Bundle;

/**
 * Told of an event that the measurement logs for an app.
 */
public interface EventListener {
    void onEvent(String appId, String name, Bundle params);
}
