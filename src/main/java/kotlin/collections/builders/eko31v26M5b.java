package kotlin.collections.builders;

import com.android.launcher3.MapKeySet;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A map that is filled, then built: after build it is read-only and every change throws. Its
 * entries keep their insertion order.
 */
public final class eko31v26M5b<K, V> extends AbstractMap<K, V> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();
    private boolean isReadOnly;
    /** The number of entries. */
    public int FmgO2q0bTsT3Z;

    public Map<K, V> build() {
        ytX18wxBJPUEO3RnFI();
        isReadOnly = true;
        return this;
    }

    /** Throws once the map is built. */
    public void ytX18wxBJPUEO3RnFI() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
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

    @Override
    public V put(K key, V value) {
        ytX18wxBJPUEO3RnFI();
        int index = njsUTjz0MMx8eFrtZ6iy3(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        FmgO2q0bTsT3Z++;
        return null;
    }

    @Override
    public void clear() {
        ytX18wxBJPUEO3RnFI();
        keys.clear();
        values.clear();
        FmgO2q0bTsT3Z = 0;
    }

    @Override
    public Set<K> keySet() {
        return new KeySet();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public Iterator<Entry<K, V>> iterator() {
                WSMOd1A2Obkm5wPq9RfHYCDx<K, V> keyIterator = new WSMOd1A2Obkm5wPq9RfHYCDx<>(eko31v26M5b.this);
                return new Iterator<Entry<K, V>>() {
                    @Override
                    public boolean hasNext() {
                        return keyIterator.hasNext();
                    }

                    @Override
                    public Entry<K, V> next() {
                        K key = keyIterator.next();
                        return new SimpleImmutableEntry<>(key, values.get(keyIterator.last));
                    }

                    @Override
                    public void remove() {
                        keyIterator.remove();
                    }
                };
            }

            @Override
            public int size() {
                return FmgO2q0bTsT3Z;
            }
        };
    }

    /** The keys as a Set, over MapKeySet's view of this map. */
    private final class KeySet extends AbstractSet<K> {
        private final Collection<K> view = new MapKeySet(eko31v26M5b.this);

        @Override
        public Iterator<K> iterator() {
            return view.iterator();
        }

        @Override
        public int size() {
            return view.size();
        }

        @Override
        public boolean contains(Object key) {
            return view.contains(key);
        }

        @Override
        public boolean remove(Object key) {
            return view.remove(key);
        }
    }

    /** Iterates the keys in order; remove takes out the entry last returned. */
    public static final class WSMOd1A2Obkm5wPq9RfHYCDx<K, V> implements Iterator<K> {
        private final eko31v26M5b<K, V> map;
        private int index;
        int last = -1;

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
