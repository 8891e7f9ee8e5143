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

    /** Takes the bar's colour from the settings and opens the search on a click. */
    public void initialize() {
        setBackgroundColor(App.getPrefs().getHotseatBackgroundColor());
        setOnClickListener(this);
    }
}
