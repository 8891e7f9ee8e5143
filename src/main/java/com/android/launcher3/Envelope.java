/*
 * Writes a version and two optional bundle holders into a Parcel as one framed object with fields
 * numbered 1 to 3; BundleHolder.beginField opens each frame and endField closes it, and a null
 * holder's field is left out.
 */
package com.android.launcher3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A version and two bundles sent in the safe-parcel layout, as fields 1, 2 and 3.
 */
public final class Envelope implements Parcelable {
    public static final Creator<Envelope> CREATOR = new ParcelCreator();

    public final int version;
    public final BundleHolder item;
    public final BundleHolder extra;

    public Envelope(int version, BundleHolder item, BundleHolder extra) {
        this.version = version;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int object = BundleHolder.beginField(dest, ParcelReader.OBJECT_HEADER);
        // The version field's header: field id 1 in the low 16 bits and its byte length 4 in the
        // high bits, giving 0x00040001.
        dest.writeInt((4 << 16) | 1);
        dest.writeInt(version);
        BundleHolder[] fields = {item, extra};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) {
                // i + 2 numbers item as field 2 and extra as field 3.
                int field = BundleHolder.beginField(dest, i + 2);
                fields[i].writeToParcel(dest, flags);
                BundleHolder.endField(dest, field);
            }
        }
        BundleHolder.endField(dest, object);
    }
}
