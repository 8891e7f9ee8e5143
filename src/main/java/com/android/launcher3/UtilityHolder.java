/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.android.launcher3;

public final class UtilityHolder {
}
