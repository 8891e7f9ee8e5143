/*
 * Carries the wait that LogResponse.fromJson read, in milliseconds; 0 when the answer had none.
 */
package com.android.launcher3;

/**
 * A parsed LogResponse.
 */
public final class LogResponseValue extends LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponseValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
