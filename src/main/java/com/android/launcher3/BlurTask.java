package com.android.launcher3;

import java.util.concurrent.Callable;

/**
 * One share of a blur pass: rows from fromRow up to toRow of in, averaged and written to out.
 */
public final class BlurTask implements Callable<Void> {
    private final int[] in;
    private final int[] out;
    private final int width;
    private final int height;
    private final int radius;
    private final int fromRow;
    private final int toRow;

    public BlurTask(int[] in, int[] out, int width, int height, int radius, int fromRow, int toRow) {
        this.in = in;
        this.out = out;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.fromRow = fromRow;
        this.toRow = toRow;
    }

    @Override
    public Void call() {
        HashMixer.blurRows(in, out, width, height, radius, fromRow, toRow);
        return null;
    }
}
