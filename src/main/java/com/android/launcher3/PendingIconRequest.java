package com.android.launcher3;

/**
 * An icon asked of the host's icon cache and not yet answered; DeferredCallback kind 1 drops the
 * cache's entry for it and clears it.
 */
public final class PendingIconRequest {
    public final IconPackHost host;
    public Object pending;

    public PendingIconRequest(IconPackHost host, Object pending) {
        this.host = host;
        this.pending = pending;
    }
}
