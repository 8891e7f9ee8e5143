package com.android.launcher3;

import android.content.Context;

/**
 * Stateless singleton. Each create call builds a new ContextBinder.
 */
public final class ContextBinderFactory implements BinderFactory {

    public static final ContextBinderFactory INSTANCE;

    @Override
    public final Object create(ComponentRegistry registry) {
        // The registry must be a ComponentRegistryImpl, or the cast throws ClassCastException.
        return new ContextBinder(((ComponentRegistryImpl) registry).get(Context.class), ((ComponentRegistryImpl) registry).getProvider(BinderComponent.class));
    }

    static {
        ContextBinderFactory contextBinderFactory = new ContextBinderFactory();
        INSTANCE = contextBinderFactory;
    }
}
