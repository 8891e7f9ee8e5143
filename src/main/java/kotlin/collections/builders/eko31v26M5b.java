package kotlin.collections.builders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Kotlin's map builder, with only what MapKeySet calls: its entries in insertion order. Nothing
 * here fills it or builds it read-only.
 */
public final class eko31v26M5b<K, V> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();
    /** The number of entries. */
    public int FmgO2q0bTsT3Z;

    /** Would throw once the map is built; nothing builds it here. */
    public void ytX18wxBJPUEO3RnFI() {
    }

    /** The index of the key, or -1 when absent. */
    public int njsUTjz0MMx8eFrtZ6iy3(Object key) {
        return keys.indexOf(key);
    }

    /** Removes the entry at index. */
    public void HPiwXAhW68c5MVZyQy(int index) {
        keys.remove(index);
        values.remove(index);
        FmgO2q0bTsT3Z--;
    }

    public void clear() {
        ytX18wxBJPUEO3RnFI();
        keys.clear();
        values.clear();
        FmgO2q0bTsT3Z = 0;
    }

    public boolean isEmpty() {
        return FmgO2q0bTsT3Z == 0;
    }

    /** Iterates the keys in order; remove takes out the entry last returned. */
    public static final class WSMOd1A2Obkm5wPq9RfHYCDx<K, V> implements Iterator<K> {
        private final eko31v26M5b<K, V> map;
        private int index;
        private int last = -1;

        public WSMOd1A2Obkm5wPq9RfHYCDx(eko31v26M5b<K, V> map) {
            this.map = map;
        }

        @Override
        public boolean hasNext() {
            return index < map.FmgO2q0bTsT3Z;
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
            map.ytX18wxBJPUEO3RnFI();
            map.HPiwXAhW68c5MVZyQy(last);
            index = last;
            last = -1;
        }
    }
}
