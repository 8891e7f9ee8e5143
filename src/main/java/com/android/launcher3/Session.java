package com.android.launcher3;

/**
 * The session that a RemoteCallHandler's call runs in.
 */
public interface Session {
}
