package kotlin.collections.builders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Kotlin's map builder, with only what MapKeySet calls: its entries in insertion order. Nothing
 * here fills it or builds it read-only.
 */
public final class ListMapBuilder<K, V> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();
    /** The number of entries. */
    public int size;

    /** Would throw once the map is built; nothing builds it here. */
    public void checkIsMutable() {
    }

    /** The index of the key, or -1 when absent. */
    public int findKey(Object key) {
        return keys.indexOf(key);
    }

    /** Removes the entry at index. */
    public void removeEntryAt(int index) {
        keys.remove(index);
        values.remove(index);
        size--;
    }

    public void clear() {
        checkIsMutable();
        keys.clear();
        values.clear();
        size = 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** Iterates the keys in order; remove takes out the entry last returned. */
    public static final class KeysItr<K, V> implements Iterator<K> {
        private final ListMapBuilder<K, V> map;
        private int index;
        private int last = -1;

        public KeysItr(ListMapBuilder<K, V> map) {
            this.map = map;
        }

        @Override
        public boolean hasNext() {
            return index < map.size;
        }

        @Override
        public K next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            last = index++;
            return map.keys.get(last);
        }

        @Override
        public void remove() {
            if (last < 0) {
                throw new IllegalStateException();
            }
            map.checkIsMutable();
            map.removeEntryAt(last);
            index = last;
            last = -1;
        }
    }
}
