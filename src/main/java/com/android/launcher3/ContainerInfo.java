package com.android.launcher3;

/**
 * A home-screen item tied to an app component: the ItemChange that a drop into a folder saves.
 */
public class ContainerInfo extends ItemChange {
}
