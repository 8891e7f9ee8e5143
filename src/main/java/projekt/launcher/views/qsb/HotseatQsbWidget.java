package projekt.launcher.views.qsb;

import android.content.Context;
import android.util.AttributeSet;

import projekt.launcher.App;

/**
 * The search bar below the dock: a click opens the search.
 */
public class HotseatQsbWidget extends AllAppsQsbLayout {
    /** True when it only shows its look in the settings. */
    public boolean isPreview;

    public HotseatQsbWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the bar's colours from the settings and opens the search on a click. */
    public void initialize() {
        updateColors();
        setOnClickListener(this);
    }

    /** The dock's bar takes the search widget's colour and the secondary accent. */
    @Override
    public void updateColors() {
        applyColors(App.getPrefs().getHotseatBackgroundColor(), "pref_qsb_secondary_color");
    }
}
