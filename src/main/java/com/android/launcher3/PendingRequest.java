package com.android.launcher3;

/**
 * A request kept to be carried out later.
 */
public abstract class PendingRequest {
}
