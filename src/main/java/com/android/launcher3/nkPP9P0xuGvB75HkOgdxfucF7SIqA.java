package com.android.launcher3;

/**
 * A value that object keyframes hold, such as a text layer's document.
 */
public class nkPP9P0xuGvB75HkOgdxfucF7SIqA {
}
