/*
 * Rebuilds a BundleHolder from a parcel by reading a header that gives the end position, walking
 * tagged fields until that position, keeping the bundle from field 2, skipping the rest, then
 * closing the header.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link BundleHolder}
 */
public final class BundleParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int pos = ParcelReader.readHeader(parcel);

        Bundle bundle = null;
        while (parcel.dataPosition() < pos) {
            int fieldHeader = parcel.readInt();
            // The low 16 bits of each field header pick the field; if field 2 never appears, the
            // holder gets a null bundle.
            switch((char) (0xFFFF & fieldHeader)) {
                case 2:
                    bundle = ParcelReader.readBundle(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, pos);
        return new BundleHolder(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleHolder[size];
    }
}
