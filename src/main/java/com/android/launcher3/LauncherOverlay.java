/*
 * Defines a Binder interface for sending overlay lifecycle, scroll, page, payload and search
 * events to another process, plus a client-side Proxy that packs each call into a Parcel. Every
 * Proxy method writes the same interface descriptor first, then its arguments in a fixed order,
 * and sends them through the wrapped IBinder under its own transaction code. All transacting calls
 * except processPayload are one-way, so they return at once with no reply; processPayload waits
 * for the remote side and reads back a boolean. The argument order and codes must match what the
 * receiving side reads.
 */
package com.android.launcher3;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.WindowManager;

public interface LauncherOverlay extends IInterface {
   
    /**
     * Abstract Binder base whose nested Proxy lets callers talk to a remote implementation when
     * all they have is its IBinder.
     */
    public static abstract class Stub extends Binder implements LauncherOverlay {
        public static final int DEFAULT_CODE = 0;
        
        public static class Proxy implements LauncherOverlay {
            /**
             * Every call is transacted on this object; asBinder returns it, so the Proxy can
             * itself be written into a Parcel.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void attachWindow(WindowManager.LayoutParams attrs, LauncherOverlayCallback cb,
                    int options) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so a RemoteException from
                // transact does not leak them.
                Parcel data = Parcel.obtain();
                try {
                    // The receiver checks this descriptor before it reads any arguments, so it
                    // must match exactly.
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    if (attrs != null) {
                        // A nullable parcelable is prefixed with 1 (present, its fields follow) or
                        // 0 (null); the receiver reads this int to decide whether to unparcel.
                        data.writeInt(1);
                        attrs.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback is sent as a strong binder; a non-null cb must be a
                    // LauncherOverlayCallback.Stub, or the cast throws ClassCastException.
                    data.writeStrongBinder(cb != null ? (LauncherOverlayCallback.Stub) cb : null);
                    data.writeInt(options);
                    // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, no reply
                    // parcel is used, and exceptions thrown on the remote side are not reported
                    // back.
                    this.remote.transact(4, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            

            @Override
            public void onDisplayChanged(int contentMask) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    data.writeInt(contentMask);
                    this.remote.transact(16, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onEnter() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // Only the token is sent; the transaction code alone tells this call apart
                    // from onExit.
                    this.remote.transact(7, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onExit() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    this.remote.transact(8, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean processPayload(byte[] buffer, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                // The only method here that uses a reply parcel, because it needs a result.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    data.writeByteArray(buffer);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous: this thread blocks until the remote
                    // method returns and fills the reply.
                    this.remote.transact(17, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    // The boolean arrives as an int; any non-zero value means true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onScroll(float progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // Progress is sent as a raw float, and no range is enforced on this side.
                    data.writeFloat(progress);
                    this.remote.transact(2, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    this.remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onStop() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    this.remote.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onPageChanged(int whichPage) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    data.writeInt(whichPage);
                    this.remote.transact(9, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void requestSearch(Bundle options, LauncherOverlayCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // Unlike attachWindow, the presence flag is always 1 and options is written
                    // unconditionally, so options must be non-null here.
                    data.writeInt(1);
                    options.writeToParcel(data, 0);
                    data.writeStrongBinder(cb != null ? (LauncherOverlayCallback.Stub) cb : null);
                    this.remote.transact(14, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setActive(boolean active) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    // Booleans travel as ints: 1 for true, 0 for false.
                    data.writeInt(active ? 1 : 0);
                    this.remote.transact(5, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setSystemUiFlags(int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.libraries.launcherclient.ILauncherOverlay");
                    data.writeInt(flags);
                    this.remote.transact(6, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

    }

    /**
     * Every method declares RemoteException because each call may cross a process boundary.
     */
    void attachWindow(WindowManager.LayoutParams layoutParams, LauncherOverlayCallback launcherOverlayCallback, int options) throws RemoteException;

    void onDisplayChanged(int contentMask) throws RemoteException;

    void onEnter() throws RemoteException;

    void onExit() throws RemoteException;

    void onPageChanged(int whichPage) throws RemoteException;

    /**
     * The only method that returns a value, and the only one the Proxy sends synchronously.
     */
    boolean processPayload(byte[] buffer, Bundle bundle) throws RemoteException;

    void onScroll(float progress) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void requestSearch(Bundle bundle, LauncherOverlayCallback launcherOverlayCallback) throws RemoteException;

    void setActive(boolean active) throws RemoteException;

    void setSystemUiFlags(int flags) throws RemoteException;
}
