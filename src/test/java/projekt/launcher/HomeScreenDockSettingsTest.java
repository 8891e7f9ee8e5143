package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.pageindicators.PageIndicatorDots;
import com.android.launcher3.pageindicators.WorkspacePageIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The dock and the page indicator as their settings ask, on the running home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenDockSettingsTest {
    private final SharedPreferences.Editor settings = App.getPrefs().edit();

    @After
    public void dropState() {
        LauncherCache.set(null);
    }

    @Test
    public void dockTakesItsHeightRowsShadowDrawerButtonIndicatorAndSmartspace() {
        settings.putInt("dock_height", 150).putBoolean("pages_two_row_dock", true).commit();
        ProjektLauncher launcher = HomeScreenTest.start().get();
        View dockPage = launcher.findViewById(R.id.hotseat_page);
        assertEquals(Math.round(88 * 2 * 1.5f * launcher.getResources().getDisplayMetrics().density), dockPage.getHeight());
        assertEquals(2, ((CellLayout) launcher.findViewById(R.id.hotseat_cells)).countY);
        settings.putBoolean("pref_app_drawer_icon", true).putBoolean("pref_dock_shadow", true).putBoolean("pref_dock_indicator", true)
                .putBoolean("pref_dock_indicator_color_toggle", true).putInt("pref_dock_indicator_color", Color.RED)
                .putBoolean("pref_show_smartspace_in_dock", true).commit();
        assertNotNull(launcher.findViewById(R.id.dock_content).getBackground());
        PageIndicatorDots indicator = launcher.findViewById(R.id.dock_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(Color.RED, indicator.color);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.smartspace_dock).getVisibility());
        launcher.findViewById(R.id.dock_all_apps).performClick();
        assertTrue(launcher.isAllAppsShown());
    }

    @Test
    public void pageIndicatorLineShowsOnAPageChangeThenFadesAndHidesWithTheIndicator() {
        settings.putString("pref_page_indicator_style", "line").commit();
        ProjektLauncher launcher = HomeScreenTest.start().get();
        WorkspacePageIndicator line = launcher.findViewById(R.id.page_indicator_line);
        View dots = launcher.findViewById(R.id.page_indicator);
        assertEquals(View.GONE, dots.getVisibility());
        assertEquals(View.VISIBLE, line.getVisibility());
        HomeScreenTest.fling(launcher, 300, 400, 50, 400);
        assertEquals(255, line.linePaint.getAlpha());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, line.linePaint.getAlpha());
        settings.putString("pref_page_indicator", "hidden").commit();
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(View.GONE, dots.getVisibility());
    }
}
