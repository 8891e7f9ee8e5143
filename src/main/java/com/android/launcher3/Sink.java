package com.android.launcher3;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives bytes taken from a Buffer.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    Timeout timeout();

    @Override
    void flush();

    @Override
    void close();
}
