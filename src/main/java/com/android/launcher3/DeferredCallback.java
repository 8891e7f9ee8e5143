/*
 * A Runnable that defers one of two timestamp-keyed actions: kind 0 applies a shortcut update for
 * the timestamp, and any other kind removes that timestamp's pending entry from the icon cache and
 * clears the request's pending reference.
 */
package com.android.launcher3;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Object owner;
    public final long timestamp;

    public DeferredCallback(ShortcutUpdater shortcutUpdater, long timestamp) {
        this.kind = 0;
        this.owner = shortcutUpdater;
        this.timestamp = timestamp;
    }

    public DeferredCallback(PendingIconRequest pendingIconRequest, long timestamp) {
        this.kind = 1;
        this.owner = pendingIconRequest;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ShortcutUpdater) owner).applyUpdate(timestamp);
                return;
            default:
                PendingIconRequest pendingIconRequest = (PendingIconRequest) owner;
                pendingIconRequest.host.getIconCache().removePending(timestamp);
                // Cleared only after the cache entry is removed, so the request drops this pending
                // state.
                pendingIconRequest.pending = null;
        }
    }
}
