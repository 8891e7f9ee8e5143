package com.android.launcher3;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;

/**
 * Joins the chunks of a payload (the "bytes" column of each row, in the cursor's order) into one
 * array.
 */
public final class PayloadBytesReader implements SqlEventStore.Function {
    public static final PayloadBytesReader INSTANCE = new PayloadBytesReader();

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
