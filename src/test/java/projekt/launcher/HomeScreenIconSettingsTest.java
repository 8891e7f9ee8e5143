/*
 * Registers six apps whose icons are red squares with a clear border, starts the home screen, and
 * checks how icon and notification dot settings change the icons on the page, in the dock and in
 * the drawer. Icons are read as the top compound drawable of each BubbleTextView. Pixel checks
 * rely on the native graphics mode set on the class. Settings are written through
 * App.getPrefs().prefs both before start and while the launcher runs. The dot test also changes
 * them through the settings activity's iconography screen and checks that the running icon
 * follows.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.notification.NotificationListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.fragments.theming.IconographyFragmentTest;

/** The icon and notification dot settings, as the running home screen shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
public class HomeScreenIconSettingsTest {

    @After
    public void dropState() {
        // Cleared after every test so launcher state cached by one test is not seen by the next.
        LauncherCache.set(null);
    }

    /** Six apps, each with a red square in the middle of its icon. */
    private static ProjektLauncher start() throws Exception {
        // Each component is registered as launchable and given its own icon, so the test knows the
        // icon's pixels.
        for (String app : new String[] {"mail", "maps", "camera", "clock", "notes", "music"}) {
            ComponentName component = new ComponentName("com.example." + app, "com.example." + app + ".Main");
            SettingsScreens.addLaunchableApp(component);
            shadowOf(App.getInstance().getPackageManager()).addActivityIcon(component,
                    new InsetDrawable(new ColorDrawable(Color.RED), 20));
        }
        return HomeScreenTest.start().get();
    }

    private static Drawable icon(BubbleTextView view) {
        // TextView orders compound drawables left, top, right, bottom, so index 1 is the icon
        // above the label.
        return view.getCompoundDrawables()[1];
    }

    @Test
    public void eachPlaceShowsItsIconSizeLabelAndTheShapeBehind() throws Exception {
        // Workspace icons at 150 percent and drawer icons at 50, blue two-line workspace labels,
        // and a static green shape behind each icon.
        App.getPrefs().prefs.edit().putBoolean("pref_enable_custom_workspace_icon_text_color", true)
                .putInt("pref_custom_workspace_icon_size", 150).putBoolean("pref_enable_workspace_icon_text", true)
                .putBoolean("pref_custom_workspace_icon_text_color_toggle", true)
                .putInt("pref_custom_workspace_icon_text_color", Color.BLUE)
                .putBoolean("pref_workspace_icon_text_two_lines", true)
                .putBoolean("pref_enable_custom_dock_icon_text_color", true)
                .putBoolean("pref_enable_custom_icon_text_color", true).putInt("pref_custom_icon_size", 50)
                .putBoolean("pref_draw_icon_back_shape", true).putString("pref_draw_icon_shape_color_mode", "static")
                .putInt("pref_draw_icon_shape_color_mode_color", Color.GREEN).commit();
        ProjektLauncher launcher = start();
        BubbleTextView page = (BubbleTextView) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0);
        BubbleTextView dock = (BubbleTextView) ((CellLayout) launcher.findViewById(R.id.hotseat_cells)).getChildAt(0);
        BubbleTextView drawer = (BubbleTextView) ((ViewGroup) launcher.findViewById(R.id.apps_list_view)).getChildAt(0);
        // The intrinsic width is the unscaled size. If it were 96, the page icon's bounds would be
        // 144 wide and the drawer icon's 48.
        int size = icon(page).getIntrinsicWidth();
        assertEquals(Math.round(size * 1.5f), icon(page).getBounds().width());
        assertEquals(Math.round(size * 0.5f), icon(drawer).getBounds().width());
        assertEquals(Color.BLUE, page.getCurrentTextColor());
        assertEquals(2, page.getMaxLines());
        // The dock's labels are off once its icons are customised.
        assertEquals("", dock.getText().toString());
        // The shape shows in its colour where the icon leaves it clear.
        Bitmap drawn = ((BitmapDrawable) icon(page)).getBitmap();
        // The centre falls inside the red square.
        assertEquals(Color.RED, drawn.getPixel(size / 2, size / 2));
        // A quarter of the way across falls in the clear border, where the green shape shows
        // through.
        assertEquals(Color.GREEN, drawn.getPixel(size / 4, size / 2));

        // Changed while the home screen runs.
        App.getPrefs().prefs.edit().putInt("pref_custom_dock_icon_size", 50)
                .putBoolean("pref_enable_workspace_icon_text", false).commit();
        // Dock size 50 halves the dock icon on the running screen, and turning workspace labels
        // off empties the page label.
        assertEquals(Math.round(size * 0.5f), icon(dock).getBounds().width());
        assertEquals("", page.getText().toString());
    }

    @Test
    public void aDotTakesTheSizeSetOnTheIconographyScreenAndTheColourChosen() throws Exception {
        ProjektLauncher launcher = start();
        BubbleTextView icon = (BubbleTextView) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0);
        // The notification is posted for the package of the app behind that icon, so it is that
        // icon's dot being checked.
        String app = ((ShortcutInfo) icon.getTag()).getTargetComponent().getPackageName();
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        StatusBarNotification posted = new StatusBarNotification(app, app, 1, null, 0, 0, new Notification.Builder(launcher, "c")
                .setSmallIcon(R.drawable.ic_info_no_shadow).build(), Process.myUserHandle(), null, 0);
        // The notification is added to the shadow's active list and also posted. The main looper
        // is then idled so the dot update runs.
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idle();
        // A scale of 1 is the dot size before any dot size setting.
        assertEquals(1f, icon.dotScale, 0f);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsScreens.idle();
        // Opens the iconography screen by clicking its entry from the first settings screen.
        SettingsScreens.click(SettingsScreens.current(settings), "pref_iconography");
        PreferenceFragmentCompat screen = SettingsScreens.current(settings);
        // Clicking the switch turns on the custom size, which enables the size seek bar checked
        // next.
        screen.findPreference("pref_enable_custom_notification_dot_size").performClick();
        SeekBarPreference size = screen.findPreference("pref_notification_dot_size");
        assertTrue(size.isEnabled());
        // Setting 150 on the seek bar stores it, and the running icon's dot scale becomes 1.5.
        size.setValue(150);
        App.getPrefs().prefs.edit().putBoolean("pref_notification_badge_color_toggle", true)
                .putInt("pref_notification_badge_color", Color.BLUE).commit();
        assertEquals(1.5f, icon.dotScale, 0f);
        // The badge colour, committed directly to the preferences, reaches the same running icon.
        assertEquals(Color.BLUE, icon.dotColor);
    }
}
