package com.android.launcher3;

import android.content.ServiceConnection;

/**
 * Delivers one ServiceConnection callback chosen by kind. 0 reports disconnected, 1 connected, 2 a
 * null binding, and any other value also reports disconnected.
 */
public final class ServiceEventRunnable implements Runnable {

    public final int kind;
    public final com.topjohnwu.superuser.ipc.eko31v26M5b serviceInfo;
    public final ServiceConnection connection;

    public ServiceEventRunnable(com.topjohnwu.superuser.ipc.eko31v26M5b remoteServiceInfo,
            ServiceConnection serviceConnection, int kind) {
        // serviceInfo must be non-null by the time run() is called, because every case reads it.
        this.kind = kind;
        this.serviceInfo = remoteServiceInfo;
        this.connection = serviceConnection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                com.topjohnwu.superuser.ipc.eko31v26M5b info = this.serviceInfo;
                this.connection.onServiceDisconnected(info.UHR3qMCVOUL3hKJDCYa3);
                return;
            }
            case 1: {
                com.topjohnwu.superuser.ipc.eko31v26M5b info = this.serviceInfo;
                // Only this case also passes Wbr9pwvXG9CWj9seXcRfRgqZm.
                this.connection.onServiceConnected(info.UHR3qMCVOUL3hKJDCYa3, info.Wbr9pwvXG9CWj9seXcRfRgqZm);
                return;
            }
            case 2: {
                com.topjohnwu.superuser.ipc.eko31v26M5b info = this.serviceInfo;
                this.connection.onNullBinding(info.UHR3qMCVOUL3hKJDCYa3);
                return;
            }
            default: {
                com.topjohnwu.superuser.ipc.eko31v26M5b info = this.serviceInfo;
                this.connection.onServiceDisconnected(info.UHR3qMCVOUL3hKJDCYa3);
                return;
            }
        }
    }
}
