/*
 * Final class with no fields or methods; instances carry no state.
 */
package com.android.launcher3;

public final class EmptyHolder {
}
