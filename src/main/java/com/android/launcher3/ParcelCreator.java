/*
 * Parcelable creator that rebuilds an Envelope from a parcel written as a header-delimited object
 * of tagged fields. It reads each field header, keeps field 1 as an int and fields 2 and 3 as
 * BundleHolder parcelables, and skips unknown ids. It then checks the end position and builds the
 * Envelope.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader yields the position where this object ends, and the loop reads fields until
        // the parcel reaches it.
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        BundleHolder itemInfo = null;
        BundleHolder extraInfo = null;
        // An absent field leaves the int at 0 and the holders null; if an id repeats, the last
        // value read wins.
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int i2 = parcel.readInt();
            // The low 16 bits of each field header are the field id; for example header 0x00080002
            // gives id 2.
            int i3 = i2 & 65535;
            if (i3 != 1) {
                if (i3 != 2) {
                    if (i3 != 3) {
                        ParcelReader.skipUnknownField(parcel, i2);
                    } else {
                        extraInfo = ParcelReader.readParcelable(parcel, i2, BundleHolder.CREATOR);
                    }
                } else {
                    itemInfo = ParcelReader.readParcelable(parcel, i2, BundleHolder.CREATOR);
                }
            } else {
                i = ParcelReader.readInt32(parcel, i2);
            }
        }
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        return new Envelope(i, itemInfo, extraInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Envelope[i];
    }
}
