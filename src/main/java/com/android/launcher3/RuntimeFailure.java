/*
 * An unchecked exception with only the implicit no-argument constructor.
 */
package com.android.launcher3;

public final class RuntimeFailure extends RuntimeException {

}
