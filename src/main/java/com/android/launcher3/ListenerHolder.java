/*
 * Wraps a PurchaseListener in a PurchaseReceiver and registers it with the context for
 * PurchaseReceiver.ACTION at most once, guarded by the registered flag.
 */
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Keeps the client's purchase receiver and registers it while the client is connected.
 */
public final class ListenerHolder {
    public final Context context;
    public final BroadcastReceiver receiver;
    private boolean registered;

    public ListenerHolder(Context context, PurchaseListener listener) {
        this.context = context;
        this.receiver = new PurchaseReceiver(listener);
    }

    public void register() {
        // A second call returns here, so the receiver is never registered twice.
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(PurchaseReceiver.ACTION);
        // API 33 and later take an export flag; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
        // from reaching it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }
}
