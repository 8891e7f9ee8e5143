/*
 * Android Handler whose messages and posted work run on the supplied Looper's thread.
 */
package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

}
