package com.android.launcher3;

/**
 * Hands crash reports to the transport and removes them once enqueued.
 */
public final class ReportingCoordinator {

    public final ReportPersistence reportPersistence;

    public ReportingCoordinator(ReportPersistence reportPersistence) {
        this.reportPersistence = reportPersistence;
    }
}
