/*
 * Turns a boolean task result into success or failure: true completes with null, false fails with
 * an ApiException.
 */
package com.android.launcher3;

import com.google.android.gms.common.api.Status;

public class ListenerUnregisterTask implements ListenerTask {
    public ListenerUnregisterTask(int i) {
    }

    public void notifyProgress(float f, float f2, float f3, ProgressCallback progressCallback) {
        progressCallback.onProgress(f, 0.0f);
    }

    @Override
    public Object execute(TaskResult result) throws ApiException {
        // Unboxing requires a non-null Boolean result.
        boolean isRegistered = (Boolean) result.getResult();
        if (isRegistered) {
            return null;
        }
        throw new ApiException(new Status(13, "listener already unregistered"));
    }
}
