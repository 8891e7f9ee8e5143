package androidx.collection;

/**
 * The array-backed map of androidx.collection, under the name its moved callers use.
 */
public class urGLK7fGWOm<K, V> extends SimpleArrayMap<K, V> {
}
