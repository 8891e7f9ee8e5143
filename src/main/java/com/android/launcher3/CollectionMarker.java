package com.android.launcher3;

import kotlin.jvm.internal.markers.KMutableCollection;

/**
 * Marks a Java collection as a mutable Kotlin collection.
 */
public interface CollectionMarker extends KMutableCollection {
}
