package com.android.launcher3;

/**
 * The Firebase component that a ContextBinder is given a provider of.
 */
public interface BinderComponent {
}
