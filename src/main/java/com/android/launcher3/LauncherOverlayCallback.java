package com.android.launcher3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder through which the overlay service calls back into the launcher.
 */
public interface LauncherOverlayCallback extends IInterface {

    abstract class Stub extends Binder implements LauncherOverlayCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
