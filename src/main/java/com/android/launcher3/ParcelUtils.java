/*
 * Writes a nullable Parcelable as an int flag, 0 for null and 1 otherwise, followed by its data;
 * readTypedObject reads the same layout back.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads a nullable Parcelable behind a presence flag.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The value writes itself with no write flags.
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any flag other than 0 counts as present.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
