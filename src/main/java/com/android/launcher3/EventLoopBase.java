/*
 * Delayed tasks compare by their nanoTime deadline, so a MinHeap keeps the earliest at its top;
 * the heap gives each task the heap that holds it and its index there.
 */
package com.android.launcher3;

/**
 * An event loop's pieces: its delayed tasks wait in a MinHeap, earliest first.
 */
public abstract class EventLoopBase {
    public static class DelayedTask implements HeapNode, Comparable<DelayedTask> {
        public final long nanoTime;
        public MinHeap<?> heap;
        /**
         * Stays -1 until a heap places the task.
         */
        public int index = -1;

        public DelayedTask(long nanoTime) {
            this.nanoTime = nanoTime;
        }

        @Override
        public void setHeap(MinHeap<?> heap) {
            this.heap = heap;
        }

        @Override
        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public int compareTo(DelayedTask other) {
            return Long.compare(nanoTime, other.nanoTime);
        }
    }
}
