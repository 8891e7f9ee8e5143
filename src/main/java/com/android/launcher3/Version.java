/*
 * Immutable three-part version number whose components must each lie in 0..255 and are packed into
 * one int code, which alone drives ordering, equality and hashing.
 */
package com.android.launcher3;

public final class Version implements Comparable {
    public static final Version DEFAULT = new Version(1, 5, 30);

    public final int major, minor, patch;
    public final int code;

    public Version(int major, int minor, int patch) {
        boolean isValid = true;
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        if (!(major >= 0 && major <= 255) || !(minor >= 0 && minor <= 255)
                || !(patch >= 0 && patch <= 255)) {
            isValid = false;
        }
        if (!isValid) {
            throw new IllegalArgumentException("Version components are out of range: " + major + "."
                    + minor + "." + patch);
        }
        // Packs as major times 65536 plus minor times 256 plus patch, so DEFAULT 1.5.30 gives
        // 65536 + 1280 + 30 = 66846.
        this.code = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object other) {
        Version version = (Version) other;
        // The largest code is 16777215, so the subtraction cannot overflow an int.
        return this.code - version.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = (other instanceof Version) ? (Version) other : null;
        if (version != null) {
            // In-range components pack one-to-one, so equal codes mean equal versions.
            return this.code == version.code;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
