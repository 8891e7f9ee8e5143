package com.android.launcher3;

import java.io.ByteArrayOutputStream;

/**
 * A queue of bytes: written at the end, consumed from the front.
 */
public final class Buffer {
    private byte[] data = new byte[0];
    private int start;

    public Buffer write(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, start, data.length - start);
        out.write(bytes, 0, bytes.length);
        data = out.toByteArray();
        start = 0;
        return this;
    }

    public long size() {
        return data.length - start;
    }

    /**
     * Drops byteCount bytes from the front; more than the buffer holds throws.
     */
    public void skip(long byteCount) {
        if (byteCount < 0 || byteCount > size()) {
            throw new IllegalArgumentException("skip " + byteCount + " of " + size());
        }
        start += (int) byteCount;
    }
}
