/*
 * Static helpers for point addition, floor modulus, clamping, interpolation and conditional grid
 * placement; no method reads or writes scratchPoint or any other shared state.
 */
package com.android.launcher3;

import android.graphics.PointF;

import java.util.List;

public class LauncherMath {
    public static PointF scratchPoint = new PointF();

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Both arguments are truncated toward zero before the integer floor modulus, so the result
     * takes the divisor's sign: a=-7, b=3 gives floorDiv -2, adjusted to -3, and returns 2; a b
     * whose magnitude is below 1 truncates to 0 and throws ArithmeticException.
     */
    public static int floorMod(float a, float b) {
        int dividend = (int) a;
        int divisor = (int) b;
        int floorDiv = dividend / divisor;
        // Round the quotient towards negative infinity when the signs differ and there is a remainder
        if (((dividend ^ divisor) < 0) && floorDiv * divisor != dividend) {
            floorDiv = floorDiv - 1;
        }
        return dividend - divisor * floorDiv;
    }

    /**
     * If min exceeds max, min wins: clampInt(5, 10, 3) returns 10.
     */
    public static int clampInt(int x, int min, int max) {
        return Math.max(min, Math.min(max, x));
    }

    public static float clampFloat(float x, float min, float max) {
        return Math.max(min, Math.min(max, x));
    }

    public static float lerpFloat(float a, float b, float w) {
        return Interpolation.interpolate(b, a, w, a);
    }

    public static void addIfPlaceable(LayoutItem layoutItem, int i, List<LayoutItem> list, LayoutItem layoutItem2, CellSpan cellSpan) {
        if (layoutItem.canPlace(cellSpan.getPosition(), i)) {
            list.add(layoutItem2.withPosition(cellSpan.getPosition()).withSpan(cellSpan));
        }
    }
}
