package com.android.launcher3;

/**
 * A provider supplied later, once; the factory is told when it is.
 */
public final class DelegateProvider {
    public DeferredValue.ResultCallback factory;
    public volatile Provider state = DelegateState.UNINITIALIZED;

    public DelegateProvider(DeferredValue.ResultCallback factory) {
        this.factory = factory;
    }
}
