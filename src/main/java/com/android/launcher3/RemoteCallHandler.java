package com.android.launcher3;

import android.content.Context;
import android.os.Bundle;

import kotlin.coroutines.Continuation;

/**
 * Represents an interface for handling remote calls.
 */
public interface RemoteCallHandler {
    /**
     * @param session The [Session] to check.
     * @param featureID The ID of the feature to check.
     */
    boolean hasFeature(Session session, String featureID);

    /**
     * Suspending call; the result is delivered through the continuation.
     */
    Object execute(Context context, Session session, Bundle requestBundle, Request request,
            Continuation<? super CallResult> continuation);
}
