/*
 * Writes drawer and search bar settings, registers two apps, starts the home screen with its
 * drawer open, and checks what the views show and draw. The drawer's background is checked by
 * rendering the scrim view into a bitmap and reading pixels, which is why those tests use
 * Robolectric's native graphics mode. Some settings are changed while the launcher runs and
 * checked on the same views. One change destroys the launcher, after which the test starts a new
 * one. Search bar clicks are checked through the intents of the activities they start.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.launcher3.LauncherCache;
import com.google.android.apps.nexuslauncher.allapps.PredictionRowView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

import projekt.launcher.fragments.SettingsScreens;

/** The drawer's and the search bars' settings, as the running home screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenDrawerSettingsTest {
    /**
     * The app the hidden-apps test locks; the locked set stores it by its flattened component
     * name.
     */
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Main");

    @After
    public void dropState() {
        // Cleared after every test so launcher state cached by one test is not seen by the next.
        LauncherCache.set(null);
    }

    /** Two apps, the settings stored, the home screen started and its drawer opened. */
    private static ProjektLauncher startWith(SharedPreferences.Editor settings) throws Exception {
        SettingsScreens.addLaunchableApp(MAPS);
        SettingsScreens.addLaunchableApp(new ComponentName("com.example.mail", "com.example.mail.Main"));
        // The caller's puts are committed only here, after the apps are registered and before the
        // launcher starts.
        settings.commit();
        ProjektLauncher launcher = HomeScreenTest.start().get();
        launcher.showAllApps(true);
        // Idling the main looper runs the work queued by opening the drawer before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** The drawer's background as drawn, at that share of its width and height. */
    private static int scrimPixel(ProjektLauncher launcher, float x, float y) {
        View scrim = launcher.scrimView;
        Bitmap drawn = Bitmap.createBitmap(scrim.getWidth(), scrim.getHeight(), Bitmap.Config.ARGB_8888);
        scrim.draw(new Canvas(drawn));
        // Fractions map onto width or height minus one, so 1 means the last column or row. On a
        // 480-pixel-wide view, 0.5 gives Math.round(239.5) = 240.
        return drawn.getPixel(Math.round(x * (scrim.getWidth() - 1)), Math.round(y * (scrim.getHeight() - 1)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawerTakesItsOpacityAndDividerAndLeavesHiddenAppsOut() throws Exception {
        ProjektLauncher launcher = startWith(App.getPrefs().edit().putBoolean("pref_enable_custom_drawer_background", true)
                .putInt("pref_custom_drawer_background_color", Color.RED).putInt("pref_drawer_opacity_level", 40)
                .putBoolean("pref_show_predictions", true).putString("pref_predictions_divider", "none")
                .putBoolean("pref_hide_apps", true).putStringSet("locked_apps", Set.of(MAPS.flattenToString())));
        // Opacity 40 is 40 percent of 255, which is 102, so the scrim's centre is red at alpha
        // 102.
        assertEquals(Color.argb(102, 255, 0, 0), scrimPixel(launcher, 0.5f, 0.5f));
        PredictionRowView predictions = launcher.findViewById(R.id.prediction_row);
        // The test expects display mode 1 when the divider is set to none.
        assertEquals(1, predictions.displayMode);
        // The locked app is left out of the predictions and the drawer, so each holds one of the
        // two apps.
        assertEquals(1, predictions.predictedItems.size());
        ViewGroup drawerApps = launcher.findViewById(R.id.apps_list_view);
        assertEquals(1, drawerApps.getChildCount());
        // The dock still holds both apps, since hiding apps on its own leaves the home screen
        // alone.
        assertEquals(2, ((ViewGroup) launcher.findViewById(R.id.hotseat_cells)).getChildCount());

        // The main page's switch takes the hidden app off the home screen too.
        App.getPrefs().edit().putBoolean("pref_hide_apps_main_page", true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Flipping this switch destroys the running launcher, so a new one is started to check the
        // dock.
        assertTrue(launcher.isDestroyed());
        launcher = HomeScreenTest.start().get();
        assertEquals(1, ((ViewGroup) launcher.findViewById(R.id.hotseat_cells)).getChildCount());
    }

    @Test
    public void searchBarsTakeTheirColoursAndLogoAndOpenSesameAsItsModeSays() throws Exception {
        // Sesame is registered as a launchable app so the bars have an activity of it to start.
        SettingsScreens.addLaunchableApp(new ComponentName("ninja.sesame.app.edge", "ninja.sesame.Main"));
        ProjektLauncher launcher = startWith(App.getPrefs().edit().putBoolean("pref_drawer_qsb_color_toggle", true)
                .putInt("pref_drawer_qsb_color_extra", Color.GREEN).putBoolean("pref_qsb_secondary_color_toggle", true)
                .putInt("pref_qsb_tertiary_color", Color.MAGENTA).putBoolean("pref_show_search_bar_original_g", true)
                .putBoolean("pref_enable_sesame_search", true));
        View drawerBar = launcher.findViewById(R.id.search_container_all_apps);
        assertEquals(Color.GREEN, ((ColorDrawable) drawerBar.getBackground()).getColor());
        ImageView logo = drawerBar.findViewById(R.id.qsb_logo);
        assertEquals(Color.MAGENTA, logo.getImageTintList().getDefaultColor());
        // With the original G on, the logo is a GradientDrawable of rectangle shape.
        assertEquals(GradientDrawable.RECTANGLE, ((GradientDrawable) logo.getDrawable()).getShape());
        drawerBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check reads the
        // activity started by the click just before it.
        assertEquals("ninja.sesame.app.edge", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        View dockBar = launcher.findViewById(R.id.search_container_hotseat);
        dockBar.performClick();
        // Before a Sesame mode is set, the dock's bar still starts the global search.
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());

        // The desktop mode gives Sesame the dock's bar; the coloured G keeps its own colour.
        App.getPrefs().edit().putString("pref_sesame_search_mode", "workspace").putBoolean("pref_show_search_bar_colored_g", true).commit();
        logo = launcher.findViewById(R.id.search_container_all_apps).findViewById(R.id.qsb_logo);
        // The coloured G clears the logo's tint, so the magenta tint set earlier is gone.
        assertNull(logo.getImageTintList());
        dockBar.performClick();
        assertEquals("ninja.sesame.app.edge", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gradientGlowRisesFromTheDrawersBottomEdgeAsFarAsItsOverflow() throws Exception {
        ProjektLauncher launcher = startWith(App.getPrefs().edit().putBoolean("pref_enable_custom_gradient_glow", true)
                .putInt("pref_glow_color", Color.BLUE).putInt("pref_glow_radius", 50));
        // Top and bottom centre of the scrim; the bottom edge is where the glow begins.
        int top = scrimPixel(launcher, 0.5f, 0f);
        int bottom = scrimPixel(launcher, 0.5f, 1f);
        assertTrue(Color.red(top) > 0xE0);
        // The bottom edge is close to pure blue, the glow colour, with almost no red.
        assertTrue(Color.blue(bottom) > 0xF0 && Color.red(bottom) < 0x10);
        App.getPrefs().edit().putInt("pref_glow_overflow", 0).commit();
        // With no overflow the glow no longer reaches the bottom row, which then draws the same as
        // the top.
        assertEquals(top, scrimPixel(launcher, 0.5f, 1f));
    }
}
