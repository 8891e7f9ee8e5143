package com.android.launcher3;

import androidx.preference.TwoStatePreference;

import projekt.launcher.fragments.layout.InterfaceFragment;

/**
 * An action of the interface screen; kinds 2 and 0 turn the biometrics switch on and off and
 * reload the home screen.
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
            case 0:
            case 2:
                fragment.<TwoStatePreference>findPreference("pref_biometrics").setChecked(kind == 2);
                Executors2.resetLauncherState();
                break;
            default:
                break;
        }
    }
}
