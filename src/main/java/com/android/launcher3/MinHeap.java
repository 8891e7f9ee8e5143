/*
 * Keeps HeapNode elements in a binary min-heap array. offer appends a node and sifts it up;
 * removeAt moves the last node into the freed slot and restores order upward or downward; poll
 * removes index 0. Every move goes through swap, which rewrites each node's stored index so a node
 * can be found and removed by position. poll is the only method that locks on the heap.
 */
package com.android.launcher3;

import java.util.Arrays;

/**
 * Array-backed binary min-heap whose nodes keep track of their own index.
 */
public class MinHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] items;
    /**
     * Counts occupied slots. items may be longer, and every slot from _size onward is null.
     */
    private volatile int _size = 0;

    public final T poll() {
        synchronized (this) {
            return this._size > 0 ? this.removeAt(0) : null;
        }
    }

    /**
     * Precondition: 0 <= index < _size. Example with 5 nodes, removing index 1: node 4 is swapped
     * into slot 1. It sifts up if it is smaller than the parent at 0, otherwise down. The detached
     * node ends with no heap and index -1.
     */
    public final T removeAt(int index) {
        T[] tArray = this.items;
        Intrinsics.checkNotNull(tArray);
        --this._size;
        siftDown:
        if (index < this._size) {
            this.swap(index, this._size);
            // Parent of slot k is (k-1)/2; for slots 3 and 4 that is 1.
            int parent = (index - 1) / 2;
            if (index > 0) {
                T t = tArray[index];
                Intrinsics.checkNotNull(t);
                Comparable comparable = (Comparable) t;
                T parentNode = tArray[parent];
                Intrinsics.checkNotNull(parentNode);
                if (comparable.compareTo(parentNode) < 0) {
                    this.swap(index, parent);
                    this.siftUp(parent);
                    break siftDown;
                }
            }
            while (true) {
                int child = index * 2 + 1;
                if (child >= this._size) {
                    break;
                }
                T[] nodes = this.items;
                Intrinsics.checkNotNull(nodes);
                // The smaller child is chosen, and sifting stops once the node is no larger than
                // that child.
                int right = child + 1;
                if (right < this._size) {
                    T t = nodes[right];
                    Intrinsics.checkNotNull(t);
                    Comparable comparable = (Comparable) t;
                    T leftNode = nodes[child];
                    Intrinsics.checkNotNull(leftNode);
                    if (comparable.compareTo(leftNode) < 0) {
                        child = right;
                    }
                }
                T t = nodes[index];
                Intrinsics.checkNotNull(t);
                Comparable comparable2 = (Comparable) t;
                T childNode = nodes[child];
                Intrinsics.checkNotNull(childNode);
                if (comparable2.compareTo(childNode) <= 0) break;
                this.swap(index, child);
                index = child;
            }
        }
        T t = tArray[this._size];
        Intrinsics.checkNotNull(t);
        t.setHeap(null);
        t.setIndex(-1);
        tArray[this._size] = null;
        return t;
    }

    public final void swap(int i, int j) {
        T[] nodes = this.items;
        Intrinsics.checkNotNull(nodes);
        T second = nodes[j];
        Intrinsics.checkNotNull(second);
        T first = nodes[i];
        Intrinsics.checkNotNull(first);
        nodes[i] = second;
        nodes[j] = first;
        second.setIndex(i);
        first.setIndex(j);
    }

    public final void siftUp(int index) {
        int parent;
        while (index > 0) {
            T[] nodes = this.items;
            Intrinsics.checkNotNull(nodes);
            parent = (index - 1) / 2;
            T t = nodes[parent];
            Intrinsics.checkNotNull(t);
            Comparable comparable = (Comparable) t;
            t = nodes[index];
            Intrinsics.checkNotNull(t);
            if (comparable.compareTo(t) <= 0) break;
            this.swap(index, parent);
            index = parent;
        }
    }

    public final void offer(T t) {
        // Only EventLoopBase.DelayedTask nodes are accepted, since any other HeapNode fails this
        // cast. Each task is linked to this heap before it is placed.
        EventLoopBase.DelayedTask task = (EventLoopBase.DelayedTask) t;
        task.setHeap(this);
        HeapNode[] nodes = this.items;
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.items = (T[]) nodes;
        } else if (this._size >= nodes.length) {
            // A full array doubles in size: 4, then 8, then 16. The new slots are null.
            Object[] copy = Arrays.copyOf(nodes, this._size * 2);
            Intrinsics.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
            nodes = (HeapNode[]) copy;
            this.items = (T[]) nodes;
        }
        nodes[this._size] = t;
        int index = this._size;
        this._size = index + 1;
        task.index = index;
        this.siftUp(index);
    }

    /**
     * Reads the root without locking. Returns null if the array was never allocated; once the heap
     * is emptied, slot 0 is null as well.
     */
    public final T peek() {
        T[] nodes = this.items;
        if (nodes == null) {
            return null;
        }
        return nodes[0];
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }
}
