package com.android.launcher3;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Proxy class for IGetInstallReferrerService.
 */
public final class InstallReferrerServiceProxy extends RemoteServiceBase implements InstallReferrerService {

    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 3);
    }

    /**
     * Requests the install referrer from the service.
     *
     * @param bundle request arguments passed to the service.
     * @return the bundle returned by the service.
     */
    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTypedObject(parcel, bundle);
        // Transaction code 1 is the getInstallReferrer call. The request parcel is replaced by the
        // reply, so only the reply is recycled below.
        parcel = transact(1, parcel);
        Bundle readTypedObject = ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
        // Recycle only after the Bundle has been read, because the reply is not used after this
        // point.
        parcel.recycle();
        return readTypedObject;
    }
}
