/*
 * Defers one service-connection callback so that it can be handed off as a Runnable and run later:
 * kind picks which ServiceConnection method run calls, passing the name held in serviceInfo. All
 * three fields are final and set once by the constructor.
 */
package com.android.launcher3;

import android.content.ServiceConnection;

public final class ServiceEventRunnable implements Runnable {

    public final int kind;
    public final com.topjohnwu.superuser.ipc.RemoteServiceInfo serviceInfo;
    public final ServiceConnection connection;

    public ServiceEventRunnable(com.topjohnwu.superuser.ipc.RemoteServiceInfo remoteServiceInfo,
            ServiceConnection serviceConnection, int kind) {
        this.kind = kind;
        this.serviceInfo = remoteServiceInfo;
        this.connection = serviceConnection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 and any value outside 0 to 2 report a disconnect, 1 reports a connect with its
        // binder, and 2 reports a null binding; for example, kind 7 calls onServiceDisconnected.
        switch (this.kind) {
            case 0: {
                com.topjohnwu.superuser.ipc.RemoteServiceInfo info = this.serviceInfo;
                this.connection.onServiceDisconnected(info.name);
                return;
            }
            case 1: {
                com.topjohnwu.superuser.ipc.RemoteServiceInfo info = this.serviceInfo;
                // Only this case also passes binder.
                this.connection.onServiceConnected(info.name, info.binder);
                return;
            }
            case 2: {
                com.topjohnwu.superuser.ipc.RemoteServiceInfo info = this.serviceInfo;
                this.connection.onNullBinding(info.name);
                return;
            }
            default: {
                com.topjohnwu.superuser.ipc.RemoteServiceInfo info = this.serviceInfo;
                this.connection.onServiceDisconnected(info.name);
                return;
            }
        }
    }
}
