package com.android.systemui.shared.system;

import android.view.RemoteAnimationDefinition;

/**
 * The remote animations that an activity registers with the system.
 */
public class RemoteAnimationDefinitionCompat {
    public final RemoteAnimationDefinition wrapped = new RemoteAnimationDefinition();
}
