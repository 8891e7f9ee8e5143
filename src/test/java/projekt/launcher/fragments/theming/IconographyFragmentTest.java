/*
 * Robolectric tests for the iconography settings screen, opened from the settings home, and its
 * sub-screens. setUp adds four launchable apps, builds the home-screen activity and then the
 * settings activity, and clicks through to the iconography fragment. Tests drive preferences by
 * click or callChangeListener, pick items in AlertDialog lists with choose, and wait with
 * previewIcons for the icon preview that loads off the main thread. They check what App.getPrefs
 * stores, preference summaries and enabled states, the icons IconPackHost hands out and pixels of
 * the preview icons. A custom WallpaperManager shadow, registered through @Config, answers every
 * request for wallpaper colours with null.
 */
package projekt.launcher.fragments.theming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static projekt.launcher.fragments.SettingsScreens.click;
import static projekt.launcher.fragments.SettingsScreens.idle;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;
import com.android.launcher3.IconPackHost;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import com.android.launcher3.BubbleTextView;

import java.time.Duration;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.preferences.ColorPickerPreference;
import projekt.launcher.preferences.NotificationServicePreference;

/** Choosing the icon pack and the icon shape on the iconography screen, opened from the settings home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
public class IconographyFragmentTest {

    /** Robolectric's own wallpaper shadow needs classes that SDK 35 lacks; this one answers no colours. */
    @Implements(WallpaperManager.class)
    public static class ShadowNoWallpaperColors {
        /**
         * Returns null for every wallpaper selector, so callers see no wallpaper colours.
         */
        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            return null;
        }
    }

    private SettingsActivity activity;
    /**
     * Kept so the shape test can check that a new icon shape destroys the home screen.
     */
    private ProjektLauncher launcher;
    private IconographyFragment iconography;

    @Before
    public void setUp() throws Exception {
        // The icon preview picks four apps and takes the home screen's dimmer.
        for (int i = 0; i < 4; i++) {
            // Adds com.example.app0 to app3, the four apps the preview picks.
            SettingsScreens.addLaunchableApp(new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main"));
        }
        // The home screen is built before the settings activity, so it exists when the preview
        // needs its dimmer.
        launcher = Robolectric.buildActivity(ProjektLauncher.class).setup().get();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // Opens the iconography screen from the settings home by its preference key, then keeps
        // the fragment that is now shown.
        click(current(), "pref_iconography");
        iconography = (IconographyFragment) current();
    }

    private PreferenceFragmentCompat current() {
        return SettingsScreens.current(activity);
    }

    private static void choose(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks a row of the latest AlertDialog's list by position, with no row view and the
        // position as id, then idles so the choice is applied.
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    /** Waits for the preview's icons, loaded off the main thread; the old ones fade out on a reload. */
    private static LinearLayout previewIcons(LinearLayout icons, View old) throws InterruptedException {
        // Polls up to 500 times, with 10 ms of real sleep and 100 ms of looper time per pass. It
        // stops once there are at least four icons and the old view is gone. With old null,
        // indexOfChild returns -1, so only the count matters.
        for (int i = 0; i < 500 && (icons.getChildCount() < 4 || icons.indexOfChild(old) >= 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return icons;
    }

    @Test
    public void previewShowsAppIconsAndReloadsOnClick() throws Exception {
        LinearLayout icons = previewIcons(activity.findViewById(R.id.icon_preview_container), null);
        assertEquals(4, icons.getChildCount());
        BubbleTextView first = (BubbleTextView) icons.getChildAt(0);
        assertTrue(first.getText().toString().startsWith("com.example.app"));
        // Index 1 of getCompoundDrawables is the top drawable, the icon above the label.
        assertTrue(first.getCompoundDrawables()[1] != null);

        icons.performClick();
        // Waits until the first icon has faded out and been replaced, so the click is shown to
        // rebuild the icons.
        previewIcons(icons, first);
        assertEquals(4, icons.getChildCount());
        assertEquals(-1, icons.indexOfChild(first));
    }

    @Test
    public void chosenIconPackIsStoredShownAndGivesMappedAppsThePackIcon() throws Exception {
        String pack = "com.example.pack";
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pack;
        app.nonLocalizedLabel = "Example Icons";
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = app;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pack;
        resolve.activityInfo.name = pack + ".Main";
        resolve.activityInfo.applicationInfo = app;
        // The pack is found through this intent, and the chooser below lists it after the system
        // icons.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), resolve);
        // The pack's resources: res/xml/appfilter maps app0 to its drawable "app0_icon".
        Drawable packIcon = new ColorDrawable(0xffff0000);
        Resources own = activity.getResources();
        // Robolectric's ShadowPackageManager.resources map supplies these Resources when the
        // pack's package resources are asked for.
        ShadowPackageManager.resources.put(pack, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                // Returns 0 for any other package, 1 for the appfilter xml and 2 for the app0_icon
                // drawable; every other name gets 0.
                return !pack.equals(defPackage) ? 0 : (name + "/" + type).equals("appfilter/xml") ? 1
                        : (name + "/" + type).equals("app0_icon/drawable") ? 2 : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(new StringReader("<resources><item component=\"ComponentInfo{com.example.app0/"
                            + "com.example.app0.Main}\" drawable=\"app0_icon\" /></resources>"));
                    // The proxy returns null for close without reaching the parser, and every
                    // other call is invoked on the pull parser that reads the string above.
                    return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                            new Class<?>[]{XmlResourceParser.class},
                            (proxy, method, args) -> method.getName().equals("close") ? null : method.invoke(parser, args));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public Drawable getDrawable(int id, Resources.Theme theme) {
                // Id 2, the only id getIdentifier gives a drawable, returns the pack icon; other
                // ids return null.
                return id == 2 ? packIcon : null;
            }
        });

        Preference iconPack = iconography.findPreference("iconpack");
        // Before a choice, the summary is the default pack's string.
        assertEquals(activity.getString(R.string.icon_pack_default), iconPack.getSummary());
        click(iconography, "iconpack");
        // The system icons come first, then the installed packs.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        // Position 1 is the installed pack, since the system icons take position 0.
        choose(1);
        assertEquals("Example Icons", iconPack.getSummary());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The pack is applied behind a progress dialog. The loop waits up to 500 passes of 10 ms
        // for it to close.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(progress.isShowing());
        assertEquals(pack, App.getPrefs().getIconPack());
        // Only app0 is mapped in the appfilter, so app0 gets exactly packIcon and app1 gets some
        // other icon.
        assertTrue(IconPackHost.getInstance().getListener().getIcon(new ComponentName("com.example.app0", "com.example.app0.Main")) == packIcon);
        assertTrue(IconPackHost.getInstance().getListener().getIcon(new ComponentName("com.example.app1", "com.example.app1.Main")) != packIcon);
    }

    /** The top left pixel of the preview's first icon. */
    private static int corner(LinearLayout icons) {
        BubbleTextView first = (BubbleTextView) icons.getChildAt(0);
        // Assumes the top drawable is a BitmapDrawable; pixel (0, 0) is the icon's top-left
        // corner.
        return ((BitmapDrawable) first.getCompoundDrawables()[1]).getBitmap().getPixel(0, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenIconShapeIsStoredShownAndGivenToTheIcons() throws Exception {
        String[] names = activity.getResources().getStringArray(R.array.icon_shape_override_paths_names);
        String[] paths = activity.getResources().getStringArray(R.array.icon_shape_override_paths_values);
        LinearLayout icons = previewIcons(activity.findViewById(R.id.icon_preview_container), null);
        // The apps' adaptive icons take the system's rounded shape first: a corner stays clear.
        assertEquals(0, Color.alpha(corner(icons)));
        click(iconography, "pref_override_icon_shape");
        // The names and values arrays line up by index, so choice 3 stores paths[3] and shows
        // names[3].
        choose(3);
        assertEquals(paths[3], App.getPrefs().getIconShapeOverride());
        assertEquals(names[3], iconography.findPreference("pref_override_icon_shape").getSummary());
        // The home screen is built anew, and the preview's icons, made again, are square.
        assertTrue(launcher.isDestroyed());
        View old = icons.getChildAt(0);
        icons.performClick();
        // Alpha 255 is a fully opaque corner in the icons rebuilt after the click.
        assertEquals(255, Color.alpha(corner(previewIcons(icons, old))));
    }

    @Test
    public void shapeColourIsPickedOnlyForStaticShapes() {
        SwitchPreference drawShape = iconography.findPreference("pref_draw_icon_back_shape");
        ListPreference mode = iconography.findPreference("pref_draw_icon_shape_color_mode");
        Preference colour = iconography.findPreference("pref_draw_icon_shape_color_mode_color");
        // The colour mode stays off until drawing the shape is turned on.
        assertFalse(mode.isEnabled());

        assertTrue(drawShape.callChangeListener(true));
        // callChangeListener only runs the listener, so the checked state is set by hand as a
        // click would set it.
        drawShape.setChecked(true);
        assertTrue(mode.isEnabled());
        assertFalse(colour.isEnabled());

        // The colour preference enables for "static" and disables again for "dynamic".
        assertTrue(mode.callChangeListener("static"));
        assertTrue(colour.isEnabled());
        assertTrue(mode.callChangeListener("dynamic"));
        assertFalse(colour.isEnabled());
    }

    @Test
    public void placeIconScreensOpenAndTheirSwitchesGovernTheirOptions() {
        String[] keys = {"workspace_iconography", "dock_iconography", "appdrawer_iconography", "folder_iconography"};
        Class<?>[] screens = {IconWorkspaceFragment.class, IconDockFragment.class, IconDrawerFragment.class,
                IconFolderFragment.class};
        // Each key must open its own screen class with an icon_preview preference. Back returns to
        // the iconography screen before the next key.
        for (int i = 0; i < keys.length; i++) {
            click(iconography, keys[i]);
            assertEquals(keys[i], screens[i], current().getClass());
            assertTrue(current().findPreference("icon_preview") != null);
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
        }
        click(iconography, "dock_iconography");
        PreferenceFragmentCompat dock = current();
        SwitchPreference custom = dock.findPreference("pref_enable_custom_dock_icon_text_color");
        SwitchPreference label = dock.findPreference("pref_enable_dock_icon_text");
        Preference labelSize = dock.findPreference("pref_custom_dock_icon_text_scale");
        // The dock options start disabled until custom dock icon text is switched on.
        assertFalse(dock.findPreference("pref_custom_dock_icon_size").isEnabled());
        assertFalse(label.isEnabled());
        custom.performClick();
        assertTrue(App.getPrefs().isCustomDockIconTextEnabled());
        assertTrue(dock.findPreference("pref_custom_dock_icon_size").isEnabled());
        // The label size stays disabled until labels are shown.
        assertFalse(labelSize.isEnabled());
        // Labels shown: their options open, and the colour switch adds and removes its picker.
        label.performClick();
        assertTrue(App.getPrefs().isDockIconTextEnabled());
        assertTrue(labelSize.isEnabled());
        SwitchPreference colourToggle = dock.findPreference("pref_custom_dock_icon_text_color_toggle");
        PreferenceGroup category = dock.findPreference("dock_icon_category");
        // Before the colour toggle, the category's last preference is not a colour picker. After
        // the toggle, the picker is appended last with its own key, and a second toggle removes
        // it.
        Preference picker = category.getPreference(category.getPreferenceCount() - 1);
        assertFalse(picker instanceof ColorPickerPreference);
        colourToggle.performClick();
        picker = category.getPreference(category.getPreferenceCount() - 1);
        assertEquals("pref_custom_dock_icon_text_color", picker.getKey());
        assertTrue(picker.isEnabled());
        colourToggle.performClick();
        assertEquals(null, dock.findPreference("pref_custom_dock_icon_text_color"));
        // Customising off again closes every option.
        custom.performClick();
        assertFalse(label.isEnabled());
        assertFalse(labelSize.isEnabled());
    }

    @Test
    public void badgeEntryFollowsTheBadgingSetting() {
        // A setting of 1 gives badging state 2, and 0 later gives state 1. The idle lets the
        // preference see each change.
        Settings.Secure.putInt(activity.getContentResolver(), "notification_badging", 1);
        idle();
        NotificationServicePreference badges = iconography.findPreference("pref_icon_badging");
        assertEquals("icon_badge_category", badges.getParent().getKey());
        assertEquals(2, badges.getBadgingState());
        // The entry takes its click listener when it is shown: the whole list is laid out.
        RecyclerView list = iconography.getListView();
        // 1000 by 10000 is large enough to bind every preference in the list, so the badge entry
        // gets its click listener.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        click(iconography, "pref_icon_badging");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Settings.Secure.putInt(activity.getContentResolver(), "notification_badging", 0);
        idle();
        assertEquals(1, badges.getBadgingState());
    }

    @Test
    public void colourChosenInTheChooserIsStoredAndShown() {
        ColorPickerPreference colour = iconography.findPreference("pref_draw_icon_shape_color_mode_color");
        // The colour preference is disabled while the shape colour mode is off, so it is enabled
        // directly to open the chooser.
        colour.setEnabled(true);
        colour.performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.colorPresetGrid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first preset in the grid is taken and confirmed with the positive button.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
        int first = activity.getResources().getIntArray(R.array.launcher_accent_colors)[0];
        assertEquals(first, App.getPrefs().prefs.getInt("pref_draw_icon_shape_color_mode_color", 0));
        // The summary is "#" plus the upper-case hex of the int, alpha included; for example
        // 0xFF112233 is shown as "#FF112233".
        assertEquals("#" + Integer.toHexString(first).toUpperCase(), colour.getSummary());
    }
}
