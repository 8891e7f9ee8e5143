/*
 * ThreadFactory that delegates to the JDK default factory and renames each thread
 * PlayBillingLibrary-N, with N counting up from 1 for each factory instance.
 */
package com.android.launcher3;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public PlayBillingThreadFactory(BillingClientCore client) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        // getAndIncrement gives concurrent callers distinct numbers: the first thread is
        // PlayBillingLibrary-1, the next PlayBillingLibrary-2.
        newThread.setName(new StringBuilder(30).append("PlayBillingLibrary-").append(this.threadCount.getAndIncrement()).toString());
        return newThread;
    }
}
