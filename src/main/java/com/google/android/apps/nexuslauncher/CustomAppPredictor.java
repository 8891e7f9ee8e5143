package com.google.android.apps.nexuslauncher;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.Executors2;
import com.android.launcher3.PredictedComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;

/**
 * Predicts the apps the user may start next. No launch history is kept, so the predictions are
 * the launchable apps in the order the system lists them.
 */
public final class CustomAppPredictor {

    private CustomAppPredictor() {
    }

    public static final class Predictor {
        public final Context context;

        public Predictor(Context context) {
            this.context = context;
        }

        public List<PredictedComponent> getPredictions() {
            List<PredictedComponent> predictions = new ArrayList<>();
            Set<String> hiddenApps = App.getPrefs().getHiddenApps();
            for (LauncherActivityInfo info : Executors2.getLaunchableActivities(context)) {
                // A hidden app is not offered in the drawer's row either.
                if (!hiddenApps.contains(info.getComponentName().flattenToString())) {
                    predictions.add(new PredictedComponent(info.getComponentName()));
                }
            }
            return predictions;
        }
    }
}
