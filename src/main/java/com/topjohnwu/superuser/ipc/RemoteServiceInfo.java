package com.topjohnwu.superuser.ipc;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * A root service bound for a client: its component name and the binder it handed back.
 */
public final class RemoteServiceInfo {
    public final ComponentName name;
    public final IBinder binder;

    public RemoteServiceInfo(ComponentName name, IBinder binder) {
        this.name = name;
        this.binder = binder;
    }
}
