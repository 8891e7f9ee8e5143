package com.android.launcher3;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * A lock on a file in the app's files folder, held across the app's processes.
 */
public final class ProcessLock {
    private final FileChannel channel;
    private final FileLock lock;

    private ProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** The lock, waiting for it; null when the file can't be locked. */
    public static ProcessLock acquire(Context context, String name) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), name), "rw").getChannel();
            return new ProcessLock(channel, channel.lock());
        } catch (IOException | Error e) {
            StreamUtils.closeQuietly(channel);
            return null;
        }
    }

    public void release() {
        try {
            lock.release();
        } catch (IOException ignored) {
        }
        StreamUtils.closeQuietly(channel);
    }
}
