/*
 * Writes a Bundle into a parcel as an object holding field 2, each part framed by a header word
 * and a length. Calls nest, so endField must close fields in the reverse order that beginField
 * opened them.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bundle sent in the safe-parcel layout, as field 2.
 */
public final class BundleHolder implements Parcelable {
    public static final Creator<BundleHolder> CREATOR = new BundleParcelCreator();

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int object = beginField(dest, ParcelReader.OBJECT_HEADER);
        // A null bundle writes only the empty object frame.
        if (bundle != null) {
            int field = beginField(dest, 2);
            dest.writeBundle(bundle);
            endField(dest, field);
        }
        endField(dest, object);
    }

    static int beginField(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    static void endField(Parcel dest, int start) {
        int end = dest.dataPosition();
        // Steps back over the placeholder: a body running from position 8 to 20 gets length 12
        // written at position 4.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }
}
