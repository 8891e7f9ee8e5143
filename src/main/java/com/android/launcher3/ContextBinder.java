package com.android.launcher3;

import android.content.Context;

import com.google.firebase.inject.Provider;

/**
 * A Firebase component made from the application context and a provider of BinderComponent.
 */
public final class ContextBinder {
    public final Context context;
    public final Provider<BinderComponent> binderComponent;

    public ContextBinder(Context context, Provider<BinderComponent> binderComponent) {
        this.context = context;
        this.binderComponent = binderComponent;
    }
}
