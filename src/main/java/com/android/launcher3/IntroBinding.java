/*
 * Inflates the intro layout once and looks up its views by id, keeping each in a final field so
 * callers reach them without searching again; inflate is the only way to build one.
 */
package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import projekt.launcher.R;

/**
 * The views of the intro screen's layout, R.layout.intro.
 */
public final class IntroBinding {
    public final View root;
    public final LottieAnimationView animationView;
    public final TextView description1;
    public final TextView description2;
    public final TextView description3;
    public final TextView title;
    public final View welcomeIcon;
    public final View welcomeScreen;

    private IntroBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so that field is then null.
        this.animationView = root.findViewById(R.id.animation_view);
        this.description1 = root.findViewById(R.id.description1);
        this.description2 = root.findViewById(R.id.description2);
        this.description3 = root.findViewById(R.id.description3);
        this.title = root.findViewById(R.id.title);
        this.welcomeIcon = root.findViewById(R.id.welcome_icon);
        this.welcomeScreen = root.findViewById(R.id.welcome_screen);
    }

    public static IntroBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view, which the caller must add
        // itself.
        return new IntroBinding(inflater.inflate(R.layout.intro, null, false));
    }

    public View getRoot() {
        return root;
    }
}
