/*
 * Counts UTF-8 bytes by walking the UTF-16 chars: one below 0x80, two below 0x800, three for any
 * other non-surrogate, and four for a high-low surrogate pair.
 */
package com.android.launcher3;

public final class Utf8Length {
    private Utf8Length() {
    }

    /**
     * The number of bytes the text takes in UTF-8; an unpaired surrogate throws.
     */
    public static int encodedLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                length += 1;
            } else if (c < 0x800) {
                length += 2;
            } else if (!Character.isSurrogate(c)) {
                length += 3;
            } else if (Character.isHighSurrogate(c) && i + 1 < text.length()
                    && Character.isLowSurrogate(text.charAt(i + 1))) {
                length += 4;
                // The pair's low half is already in its four bytes, so it is skipped; e.g. "a"
                // then U+1F600 gives 1 + 4 = 5.
                i++;
            } else {
                throw new EncodingException("Unpaired surrogate at index " + i);
            }
        }
        return length;
    }
}
