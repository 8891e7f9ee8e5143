/*
 * Closeable source that writes its content to a given OutputStream; close is redeclared without
 * throwing IOException.
 */
package com.android.launcher3;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public interface WritableStream extends Closeable {
    void writeTo(OutputStream out) throws IOException;

    @Override
    void close();
}
