package projekt.launcher.views.qsb;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.launcher3.LauncherPrefs;

import ninja.sesame.lib.bridge.v1.SesameFrontend;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The search bar above the app drawer: a click opens the search.
 */
public class AllAppsQsbLayout extends FrameLayout implements View.OnClickListener {
    /** The logo's colour while neither the coloured G nor an accent colour is chosen. */
    private static final int PLAIN_LOGO = 0xFF757575;

    public AllAppsQsbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sesame's search takes the bar that its mode names (the desktop's or the drawer's), else the system's opens. */
    @Override
    public void onClick(View view) {
        LauncherPrefs prefs = App.getPrefs();
        if (prefs.isSesameSearchEnabled() && prefs.isSesameWorkspaceSearchEnabled() == this instanceof HotseatQsbWidget
                && SesameFrontend.openSearch(getContext())) {
            return;
        }
        getContext().startActivity(new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The drawer's bar takes the search widget's extra colour while its colour is on, and the tertiary accent. */
    public void updateColors() {
        LauncherPrefs prefs = App.getPrefs();
        applyColors(prefs.prefs.getBoolean("pref_drawer_qsb_color_toggle", false)
                ? prefs.prefs.getInt("pref_drawer_qsb_color_extra", Color.WHITE) : Color.WHITE, "pref_qsb_tertiary_color");
    }

    /**
     * Sets the bar's background and its logo: the original G or the new one, in its own colour when
     * the coloured G is on, else in the accent colour under accentKey while the accents' switch is on.
     */
    protected void applyColors(int background, String accentKey) {
        LauncherPrefs prefs = App.getPrefs();
        setBackgroundColor(background);
        ImageView logo = findViewById(R.id.qsb_logo);
        logo.setImageResource(prefs.isSearchBarOriginalG() ? R.drawable.ic_qsb_logo_original : R.drawable.ic_qsb_logo);
        int accent = prefs.prefs.getBoolean("pref_qsb_secondary_color_toggle", false)
                ? prefs.prefs.getInt(accentKey, PLAIN_LOGO) : PLAIN_LOGO;
        logo.setImageTintList(prefs.isSearchBarColored() ? null : ColorStateList.valueOf(accent));
    }
}
