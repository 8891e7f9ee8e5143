package com.android.launcher3;

import java.util.List;
import java.util.Map;

/**
 * Told when the measurement's upload for an app fails.
 */
public interface FailureListener {
    void onFailure(String appId, int status, Throwable error, byte[] response, Map<String, List<String>> headers);
}
