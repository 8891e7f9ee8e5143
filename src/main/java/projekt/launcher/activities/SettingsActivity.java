package projekt.launcher.activities;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import com.android.launcher3.BackButtonListener;
import com.android.launcher3.LongClickDispatcher;
import com.android.launcher3.MergedClickListener;

import java.util.LinkedHashMap;

import projekt.launcher.R;
import projekt.launcher.fragments.advanced.DebuggingFragment;
import projekt.launcher.fragments.advanced.IntegrationsFragment;
import projekt.launcher.fragments.behaviour.AnimationsFragment;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.fragments.layout.GridFragment;
import projekt.launcher.fragments.layout.InterfaceFragment;
import projekt.launcher.fragments.layout.WidgetFragment;
import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDockFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDrawerFragment;
import projekt.launcher.fragments.layout.pages.InterfaceRecentsFragment;
import projekt.launcher.fragments.layout.widgets.Qsb;
import projekt.launcher.fragments.layout.widgets.Smartspace;
import projekt.launcher.fragments.theming.ColorFragment;
import projekt.launcher.fragments.theming.IconDockFragment;
import projekt.launcher.fragments.theming.IconDrawerFragment;
import projekt.launcher.fragments.theming.IconFolderFragment;
import projekt.launcher.fragments.theming.IconWorkspaceFragment;
import projekt.launcher.fragments.theming.IconographyFragment;
import projekt.launcher.fragments.theming.TypographyFragment;

/**
 * The settings app: a header with back and search, over a navigation host whose graph starts at
 * the home screen of the settings.
 */
public class SettingsActivity extends AppCompatActivity {

    /** The settings screens that the search loads once and indexes. */
    public static final Class<?>[] fragmentClasses = {DebuggingFragment.class,
            IntegrationsFragment.class, AnimationsFragment.class, GesturesFragment.class,
            GridFragment.class, InterfaceFragment.class, WidgetFragment.class,
            InterfaceDockFragment.class, InterfaceDrawerFragment.class,
            InterfaceRecentsFragment.class, InterfaceDesktopFragment.class, ColorFragment.class,
            TypographyFragment.class, IconographyFragment.class, Qsb.class, Smartspace.class,
            DrawerFolderFragment.DrawerFolderSettingsFragment.class, DrawerTabFragment.MathUtils.class,
            IconWorkspaceFragment.class, IconDockFragment.class, IconDrawerFragment.class, IconFolderFragment.class};

    /** Each indexed preference, and the destination of the screen that holds it. */
    public static final LinkedHashMap<Preference, Integer> preferenceIds = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        findViewById(R.id.back_button).setOnClickListener(new BackButtonListener(this, 0));
        findViewById(R.id.search_button).setOnClickListener(new MergedClickListener(this,
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)));
        findViewById(R.id.settings_title).setOnLongClickListener(new LongClickDispatcher(this));
        // The home screen's widgets entry opens the settings on the widgets screen.
        if (savedInstanceState == null && getIntent().getBooleanExtra("launch_widgets_fragment", false)) {
            ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController().navigate(R.id.widgetFragment);
        }
    }

    /** Shows or hides the header's progress indicator. */
    public void setLoading(boolean loading) {
        findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Whether the app chooser on screen has bound its list. */
    public boolean chooserLoaded;

    /** Hands the checked apps of the chooser on screen to it when the user leaves it. */
    public android.view.View.OnClickListener chooserCallback;

    public void setChooserLoaded(boolean chooserLoaded) {
        this.chooserLoaded = chooserLoaded;
    }

    public void setChooserCallback(android.view.View.OnClickListener chooserCallback) {
        this.chooserCallback = chooserCallback;
    }

    public void onChooserResumed() {
        chooserLoaded = false;
    }

    @Override
    public void onBackPressed() {
        android.view.View.OnClickListener callback = chooserCallback;
        if (chooserLoaded && callback != null) {
            // Handed on once: the chooser then leaves the screen itself.
            chooserLoaded = false;
            chooserCallback = null;
            callback.onClick(findViewById(R.id.nav_host_fragment));
            return;
        }
        super.onBackPressed();
    }

    /** Ends the search mode: its progress indicator and keyboard go away. */
    public void finishSettings() {
        setLoading(false);
        View focus = getCurrentFocus();
        if (focus != null) {
            getSystemService(InputMethodManager.class).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
