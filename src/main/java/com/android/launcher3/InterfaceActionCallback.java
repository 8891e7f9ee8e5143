package com.android.launcher3;

import projekt.launcher.fragments.layout.InterfaceFragment;

/**
 * An action of the interface screen; kind 2 reloads the home screen.
 */
public final class InterfaceActionCallback implements Runnable {
    public final InterfaceFragment fragment;
    public final int kind;

    public InterfaceActionCallback(InterfaceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                Executors2.resetLauncherState();
                break;
            default:
                break;
        }
    }
}
