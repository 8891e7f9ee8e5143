package com.android.launcher3;

import android.graphics.Insets;

/**
 * An immutable holder of left, top, right and bottom inset values that converts to and from
 * {@link android.graphics.Insets}.
 */
public final class InsetsValues {
    /**
     * An InsetsValues object with zero insets.
     */
    public static final InsetsValues NONE = new InsetsValues(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Unlike create, this always allocates a new object, even for all-zero values.
     */
    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Returns an InsetsValues instance with the appropriate values.
     *
     * @param left the left inset in pixels
     * @param top the top inset in pixels
     * @param right the right inset in pixels
     * @param bottom the bottom inset in pixels
     * @return InsetsValues instance with the appropriate values
     */
    public static InsetsValues create(int left, int top, int right, int bottom) {
        // All-zero input returns the shared NONE. Other zero instances can still come from the
        // constructor, so compare with equals, not ==.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        } else {
            return new InsetsValues(left, top, right, bottom);
        }
    }

    /**
     * Gets the maximum insets from two InsetsValues.  This will take the maximum of left with left,
     * top with top, etc.
     *
     * @return an InsetsValues that is the maximum of two existing insets
     */
    public static InsetsValues max(InsetsValues a, InsetsValues b) {
        // Works field by field. Example: max((1,5,0,2), (3,4,0,0)) gives (3,5,0,2).
        return create(Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    /**
     * Converts android.graphics.Insets object to the launcher
     * specific InsetsValues class.
     */
    public static InsetsValues fromInsets(Insets insets) {
        return create(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Creates an instance of {@link Insets} from this object
     */
    public Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }

    /**
     * Compares this object to the specified object. The result is {@code true} if and only if the
     * argument is not {@code null} and is an {@code InsetsValues} object that contains the same
     * {@code left}, {@code top}, {@code right}, and {@code bottom} values as this object.
     *
     * @param obj the object to compare this {@code InsetsValues} object with
     * @return {@code true} if the specified object is equal to this
     * {@code InsetsValues} object
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses exact class match rather than instanceof. Since the class is final, both give the
        // same result.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InsetsValues that = (InsetsValues) obj;
        return bottom == that.bottom && left == that.left  && right == that.right && top == that.top;
    }

    /**
     * Return a hash code for this object.
     *
     * @return a hash code value for this object
     */
    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, so equal insets always hash equal. Example:
        // (1,0,0,0) hashes to 29791.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    /**
     * Return a string representation of this object.
     *
     * @return a string representation of this object
     */
    @Override
    public String toString() {
        // The prefix reads Insets, not InsetsValues.
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
