/*
 * Discards every write by skipping byteCount bytes from the source buffer; close and flush do
 * nothing, and there is no timeout.
 */
package com.android.launcher3;

public final class SkippingSink implements Sink {
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }
}
