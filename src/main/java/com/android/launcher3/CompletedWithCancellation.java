/*
 * Value that pairs a finished result with the callback to run on cancellation. Equality, hashing
 * and the string form all cover both fields, so two instances match only when both the result and
 * the callback are equal.
 */
package com.android.launcher3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletedWithCancellation {
    public final Function1<Throwable, Unit> onCancellation;
    public final Object result;

    public CompletedWithCancellation(Object obj, Function1<? super Throwable, Unit> function1) {
        this.result = obj;
        // A function that takes a supertype of Throwable also takes every Throwable, which is what
        // lets the field be typed Function1<Throwable, Unit>.
        this.onCancellation = (Function1<Throwable, Unit>) function1;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation that = (CompletedWithCancellation) other;
        if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        Object obj = this.result;
        // A null result counts as 0, and onCancellation must be non-null here. For example, a
        // result hash of 2 and a callback hash of 5 give 2*31+5 = 67.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        return this.onCancellation.hashCode() + hashCode;
    }

    @Override
    public String toString() {
        return StringBuilders.create("CompletedWithCancellation(result=")
            .append(this.result)
            .append(", onCancellation=")
            .append(this.onCancellation)
            .append(')')
            .toString();
    }
}
