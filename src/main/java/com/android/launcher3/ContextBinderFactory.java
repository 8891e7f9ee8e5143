/*
 * Builds a ContextBinder from the registry's Context and a provider of BinderComponent; the
 * factory holds no state, so the one shared INSTANCE serves every create call.
 */
package com.android.launcher3;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextBinderFactory implements ComponentFactory {

    public static final ContextBinderFactory INSTANCE;

    @Override
    public final Object create(ComponentContainer registry) {
        // The registry is the component's container in Firebase's component runtime.
        return new ContextBinder(registry.get(Context.class), registry.getProvider(BinderComponent.class));
    }

    static {
        INSTANCE = new ContextBinderFactory();
    }
}
