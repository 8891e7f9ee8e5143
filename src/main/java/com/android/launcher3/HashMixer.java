package com.android.launcher3;

import android.graphics.Bitmap;

/**
 * Kotlin's coroutine result check, handed on to kotlin.ResultKt.
 */
public final class HashMixer {

    private HashMixer() {
    }

    /** Throws the failure that a resumed coroutine result carries; does nothing for a value. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A copy of the bitmap box-blurred over radius pixels each way. */
    public static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] rows = new int[pixels.length];
            blurPass(pixels, rows, width, height, radius);
            blurPass(rows, pixels, height, width, radius);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** One pass over all rows, shared out among the blur executor's threads. */
    private static void blurPass(int[] in, int[] out, int width, int height, int radius) {
        java.util.List<BlurTask> tasks = new java.util.ArrayList<>();
        int share = (height + BlurExecutor.poolSize - 1) / BlurExecutor.poolSize;
        for (int from = 0; from < height; from += share) {
            tasks.add(new BlurTask(in, out, width, height, radius, from, Math.min(from + share, height)));
        }
        BlurExecutor.BlurExecutorHolder.instance.runBlurTasks(tasks);
    }

    /** Averages rows fromRow to toRow of in over 2 * radius + 1 pixels, edges repeated; writes out transposed. */
    static void blurRows(int[] in, int[] out, int width, int height, int radius, int fromRow, int toRow) {
        int size = 2 * radius + 1;
        for (int y = fromRow; y < toRow; y++) {
            int row = y * width;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), width - 1)], 1);
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
                add(sum, in[row + Math.min(x + radius + 1, width - 1)], 1);
                add(sum, in[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int i = 0; i < 4; i++) {
            sum[i] += sign * ((color >>> (24 - 8 * i)) & 0xff);
        }
    }
}
