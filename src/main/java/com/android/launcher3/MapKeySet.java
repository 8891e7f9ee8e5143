/*
 * Live key view over a ListMapBuilder: lookups, size, iteration and removals go straight to the
 * backing map, so changes show through in both directions. Adding always throws, because a key
 * alone has no value; removing calls run checkIsMutable on the map first.
 */
package com.android.launcher3;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.ListMapBuilder;

public final class MapKeySet extends AbstractSet implements CollectionMarker {
    public final ListMapBuilder map;

    public MapKeySet(ListMapBuilder backing) {
        this.map = backing;
    }

    @Override
    public boolean add(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object key) {
        // findKey returns a negative index when the key is absent, so any index of 0 or above
        // means the key is present.
        return this.map.findKey(key) >= 0;
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        ListMapBuilder backing = this.map;
        return new ListMapBuilder.KeysItr(backing);
    }

    @Override
    public boolean remove(Object key) {
        this.map.checkIsMutable();
        int i = this.map.findKey(key);
        if (i < 0) {
            return false;
        }
        this.map.removeEntryAt(i);
        return true;
    }

    @Override
    public boolean removeAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.map.checkIsMutable();
        // checkIsMutable runs up front, so the check happens even if the inherited removal would
        // touch no element.
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.map.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
