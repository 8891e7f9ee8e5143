package com.android.launcher3;

/**
 * The cache a solver's rows are made with.
 */
public final class EvaluationContext {
}
