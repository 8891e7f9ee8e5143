package com.android.launcher3;

/**
 * A crash report with the session it belongs to.
 */
public interface ReportWithSessionId {
    String sessionId();
}
