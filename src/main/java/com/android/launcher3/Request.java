package com.android.launcher3;

/**
 * The request that a RemoteCallHandler executes.
 */
public interface Request {
}
