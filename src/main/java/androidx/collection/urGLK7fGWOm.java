package androidx.collection;

/**
 * The collection library's array map under another name.
 */
public class urGLK7fGWOm<K, V> extends SimpleArrayMap<K, V> {
}
