package com.topjohnwu.superuser.ipc;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * A root service bound for a client: its component name and the binder it handed back.
 */
public final class eko31v26M5b {
    public final ComponentName UHR3qMCVOUL3hKJDCYa3;
    public final IBinder Wbr9pwvXG9CWj9seXcRfRgqZm;

    public eko31v26M5b(ComponentName name, IBinder binder) {
        this.UHR3qMCVOUL3hKJDCYa3 = name;
        this.Wbr9pwvXG9CWj9seXcRfRgqZm = binder;
    }
}
