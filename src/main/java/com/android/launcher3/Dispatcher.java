package com.android.launcher3;

/**
 * The returned Deferred and the given observer share the result type T.
 */
public interface Dispatcher {
    <T> Deferred<T> dispatch(Request2 request, Observer<T> observer);
}
