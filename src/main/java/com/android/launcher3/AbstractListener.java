/*
 * Abstract base that implements ListenerApi and adds no members of its own.
 */
package com.android.launcher3;

public abstract class AbstractListener implements ListenerApi {
}
