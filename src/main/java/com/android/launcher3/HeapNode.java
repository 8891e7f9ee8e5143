package com.android.launcher3;

/**
 * A node of a MinHeap, which keeps the heap holding it and its slot there.
 */
public interface HeapNode {
    void setHeap(MinHeap<?> heap);

    void setIndex(int index);
}
