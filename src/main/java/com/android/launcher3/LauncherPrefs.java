/*
 * Reads and writes the launcher's settings in one private shared-preferences file, which the
 * constructor opens and, once, migrates an old dock-height toggle within. Most getters follow one
 * pattern: a feature toggle chooses between a stored value and a fixed fallback, often -1 or 1f.
 * Size getters clamp a stored percentage to resource bounds and divide by 100. Grid getters write
 * the caller's default on first read, so that value sticks. String-mode getters turn a stored key
 * into a small integer, and on an unknown key they log it, ask for the key to be removed and
 * return a fixed default.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

import projekt.launcher.R;

public final class LauncherPrefs {
    public static final boolean INIT_TRIGGER = false;

    /**
     * Kept so that getters can reach resources, system services and theme colors, not just stored
     * values.
     */
    public final Context context;
    public final SharedPreferences prefs;

    /**
     * Returns a fresh editor each call; nothing is written until the caller commits or applies it.
     */
    public final SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public LauncherPrefs(Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences("projekt.launcher_preferences", 0);
        // Migrate left over pref
        if (prefs.contains("dock_height_toggle")) {
            // Left over pref
            final SharedPreferences.Editor editor = prefs.edit();
            // A false toggle meant the stored height was inactive, so it is dropped and
            // getDockHeight falls back to its default of 100, clamped. A true toggle keeps the
            // stored height.
            if (!prefs.getBoolean("dock_height_toggle", false)) {
                editor.remove("dock_height");
            }
            // Removing the toggle means this block runs once, on the first construction after it
            // was written.
            editor.remove("dock_height_toggle");
            // commit writes synchronously, so the migration is done before any getter runs.
            editor.commit();
        }
    }

    public final boolean isCustomGradientGlowEnabled() {
        return prefs.getBoolean("pref_enable_custom_gradient_glow", false);
    }

    /**
     * -1 means the custom glow is off. When on, the stored overflow is returned as is, with no
     * clamping.
     */
    public final int getGlowOverflow() {
        if (isCustomGradientGlowEnabled()) {
            return prefs.getInt("pref_glow_overflow", 100);
        }
        return -1;
    }

    public final int getGlowOpacity() {
        if (isCustomGradientGlowEnabled()) {
            return prefs.getInt("pref_glow_opacity", 100);
        }
        return -1;
    }

    public final float getNotificationDotScale() {
        if (prefs.getBoolean("pref_enable_custom_notification_dot_size", false)) {
            // Turns a percentage into a scale factor: 150 becomes 1.5f. The value is not clamped,
            // unlike the icon sizes.
            return prefs.getInt("pref_notification_dot_size", 100) / 100f;
        }
        return 1f;
    }

    /** 0 means the dots keep their own red. */
    public final int getNotificationDotColor() {
        if (prefs.getBoolean("pref_notification_badge_color_toggle", false)) {
            return prefs.getInt("pref_notification_badge_color", 0);
        }
        return 0;
    }

    public final float getCustomIconTextScale() {
        if (isCustomIconTextColorEnabled()) {
            // This is gated by the custom icon text color flag, not a separate size flag. The
            // stored percent is clamped to the resource range, then divided. For example, 120
            // inside the range gives 1.2f, and a value above the max gives max/100.
            return LauncherMath.clampInt(prefs.getInt("pref_custom_icon_text_scale", 100),
                    getIconographySizeMin(), getIconographySizeMax()) / 100f;
        }
        return 1f;
    }

    public final float getCustomIconSize() {
        if (isCustomIconTextColorEnabled()) {
            // Shares the same gate and clamp as the text scale, so turning off the custom text
            // color flag also resets icon size to 1f.
            return LauncherMath.clampInt(prefs.getInt("pref_custom_icon_size", 100),
                    getIconographySizeMin(), getIconographySizeMax()) / 100f;
        }
        return 1f;
    }

    public final boolean isCustomIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_icon_text_color", false);
    }

    public final int getCustomIconTextColor() {
        if (prefs.getBoolean("pref_custom_icon_text_color_toggle", false)) {
            // -1 is returned both when the color toggle is off and when no color is stored.
            return prefs.getInt("pref_custom_icon_text_color", -1);
        }
        return -1;
    }

    public final boolean isCustomWorkspaceIconTextColorEnabled() {
        return prefs.getBoolean("pref_enable_custom_workspace_icon_text_color", false);
    }

    public final float getCustomWorkspaceIconSize() {
        if (isCustomWorkspaceIconTextColorEnabled()) {
            // The same clamp-and-divide as the other icon sizes, gated by the workspace flag.
            return LauncherMath.clampInt(prefs.getInt("pref_custom_workspace_icon_size", 100),
                    getIconographySizeMin(), getIconographySizeMax()) / 100f;
        }
        return 1f;
    }

    public final int getDefaultDesktopColumns() {
        // The device profile's column count is only a first-run default. Once a value is stored,
        // it wins.
        return getDesktopColumns(getInvariantDeviceProfile().numColumns);
    }

    public final int getDesktopColumns(final int defaultValue) {
        // The first read stores the caller's default, so later reads return it even if a different
        // default is passed then.
        if (!prefs.contains("pref_desktop_columns")) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref_desktop_columns", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_desktop_columns", defaultValue);
    }

    public final int getDesktopRows(final int defaultValue) {
        // Same write-on-first-read pattern as getDesktopColumns, so the first caller's default
        // becomes permanent.
        if (!prefs.contains("pref_desktop_rows")) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref_desktop_rows", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_desktop_rows", defaultValue);
    }

    public final int getDockIndicatorColor() {
        if (prefs.getBoolean("pref_dock_indicator_color_toggle", false)) {
            return prefs.getInt("pref_dock_indicator_color", -1);
        }
        return -1;
    }

    public final boolean isDockIconTextEnabled() {
        // Labels default to shown (true) unless the custom dock flag is on, in which case the
        // stored label setting, default false, decides.
        if (isCustomDockIconTextEnabled()) {
            return prefs.getBoolean("pref_enable_dock_icon_text", false);
        }
        return true;
    }

    public final boolean isCustomDockIconTextEnabled() {
        return prefs.getBoolean("pref_enable_custom_dock_icon_text_color", false);
    }

    public final boolean isCustomDockIconTextColorToggled() {
        return prefs.getBoolean("pref_custom_dock_icon_text_color_toggle", false);
    }

    public final float getDockIconTextScale() {
        if (isCustomDockIconTextEnabled()) {
            // Clamped to the same iconography range as the other icon sizes, then divided by 100.
            return LauncherMath.clampInt(prefs.getInt("pref_custom_dock_icon_text_scale", 100),
                    getIconographySizeMin(), getIconographySizeMax()) / 100f;
        }
        return 1f;
    }

    public final float getDockIconSize() {
        if (isCustomDockIconTextEnabled()) {
            return LauncherMath.clampInt(prefs.getInt("pref_custom_dock_icon_size", 100),
                    getIconographySizeMin(), getIconographySizeMax()) / 100f;
        }
        return 1f;
    }

    public final boolean isSesameLongpressEnabled() {
        return prefs.getBoolean("pref_enable_sesame_longpress", false);
    }

    public final boolean isSesameSearchEnabled() {
        return prefs.getBoolean("pref_enable_sesame_search", false);
    }

    public final boolean isSesameWorkspaceSearchEnabled() {
        // Any mode value other than "workspace", including the "drawer" default, counts as drawer
        // search.
        return "workspace".equals(prefs.getString("pref_sesame_search_mode", "drawer"));
    }

    public final boolean isWorkspaceSearchBarShown() {
        return prefs.getBoolean("pref_show_workspace_search_bar", false);
    }

    public final boolean isDrawerSearchBarShown() {
        return prefs.getBoolean("pref_show_drawer_search_bar", true);
    }

    public final boolean isDockSearchBarShown() {
        return prefs.getBoolean("pref_show_dock_search_bar", true);
    }

    public final String getWeatherLocation() {
        // Null when no location has been set.
        return prefs.getString("pref_weather_owm_location", null);
    }

    public final boolean isWorkTabShown() {
        return prefs.getBoolean("pref_show_work_tab", true);
    }

    /**
     * The apps chosen on the hidden-apps screen, as flattened component names, while hiding is on;
     * none while it is off.
     */
    public final java.util.Set<String> getHiddenApps() {
        if (prefs.getBoolean("pref_hide_apps", false)) {
            // The set returned by getStringSet must not be modified by callers.
            return prefs.getStringSet("locked_apps", java.util.Collections.emptySet());
        }
        return java.util.Collections.emptySet();
    }

    public final boolean isPredictionsEnabled() {
        return prefs.getBoolean("pref_show_predictions", false);
    }

    public final boolean isCustomFolderTweaksEnabled() {
        return prefs.getBoolean("pref_enable_custom_folder_tweaks", false);
    }

    public final int getFolderBackgroundColor() {
        if (prefs.getBoolean("pref_folder_background_color_toggle", false)) {
            return prefs.getInt("pref_folder_background_color", -1);
        }
        return -1;
    }

    public final boolean isTwoRowDockEnabled() {
        // Two-row dock defaults to off, while the dock itself defaults to on.
        return prefs.getBoolean("pages_two_row_dock", false);
    }

    public final boolean isDockEnabled() {
        return prefs.getBoolean("pages_enable_dock", true);
    }

    public final float getCustomFolderIconTextScale() {
        if (isCustomFolderTweaksEnabled()) {
            // Gated by the folder tweaks flag and clamped like the other sizes.
            return LauncherMath.clampInt(prefs.getInt("pref_custom_folder_icon_text_scale", 100),
                    getIconographySizeMin(), getIconographySizeMax()) / 100f;
        }
        return 1f;
    }

    public final float getCustomFolderIconSize() {
        if (isCustomFolderTweaksEnabled()) {
            return LauncherMath.clampInt(prefs.getInt("pref_custom_folder_icon_size", 100),
                    getIconographySizeMin(), getIconographySizeMax()) / 100f;
        }
        return 1f;
    }

    public final boolean isSmartspaceShowEvents() {
        return prefs.getBoolean("pref_smartspace_show_events", false);
    }

    public final boolean isSmartspaceInDockShown() {
        return prefs.getBoolean("pref_show_smartspace_in_dock", false);
    }

    public final String getIconPack() {
        // An empty string is the fallback when no pack has been chosen.
        return prefs.getString("pref_icon_pack", "");
    }

    public final void setIconPack(final String value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_icon_pack", value);
        // commit blocks until the write is on disk; each setter here does the same.
        editor.commit();
    }

    public final void setDrawerTabs(final String value) {
        final SharedPreferences.Editor editor = prefs.edit();
        // Stored as one string under "drawer_tabs", the key name getDrawerTabs also loads.
        editor.putString("drawer_tabs", value);
        editor.commit();
    }

    public final void setDrawerFolders(final String value) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString("drawer_folders", value);
        editor.commit();
    }

    public final boolean isWallpaperDimmerEnabled() {
        return prefs.getBoolean("wallpaper_dimmer_toggle", false);
    }

    public final boolean isSearchBarColored() {
        return prefs.getBoolean("pref_show_search_bar_colored_g", false);
    }

    public final boolean isSearchBarOriginalG() {
        return prefs.getBoolean("pref_show_search_bar_original_g", false);
    }

    public final int getTextStyle() {
        String style = prefs.getString("pref_text_style", "0");
        // The style is stored as a string, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(style);
    }

    public final int getHotseatBackgroundColor() {
        int defaultColor;
        // The default color follows the current hotseat search bar style
        switch (IconScaleMapper.ordinalOf(ThemeUtils.getHotseatQsbStyle(context))) {
            case 0:
                defaultColor = ContextUtils.getColor(context, R.color.qsb_background_hotseat_default);
                break;

            case 1:
                defaultColor = ContextUtils.getColor(context, R.color.qsb_background_hotseat_dark);
                break;

            case 2:
                defaultColor = ContextUtils.getColor(context, R.color.qsb_background_hotseat_black);
                break;

            case 3:
                defaultColor = ContextUtils.getColor(context, R.color.qsb_background_hotseat_transparent);
                break;

            default:
                // Any style index outside 0 to 3 aborts with an exception instead of picking a
                // color.
                throw new InvalidTypeException(2);
        }
        if (prefs.getBoolean("pref_drawer_qsb_color_toggle", false)) {
            // A custom color read here falls back to the style default, not -1.
            return prefs.getInt("pref_drawer_qsb_color", defaultColor);
        }
        return defaultColor;
    }

    public final int getDockBackgroundColor() {
        if (prefs.getBoolean("pref_dock_background_color_toggle", false)) {
            // -1 means no custom dock color.
            return prefs.getInt("pref_dock_background_color", -1);
        }
        return -1;
    }

    public final int getDrawerRows(final int defaultValue) {
        // Same write-on-first-read pattern as the desktop grid getters.
        if (!prefs.contains("pref_drawer_rows")) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref_drawer_rows", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_drawer_rows", defaultValue);
    }

    public final int getDefaultDrawerColumns() {
        // Drawer columns also default to the device profile's workspace column count.
        return getDrawerColumns(getInvariantDeviceProfile().numColumns);
    }

    public final int getDrawerColumns(final int defaultValue) {
        if (!prefs.contains("pref_drawer_columns")) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref_drawer_columns", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_drawer_columns", defaultValue);
    }

    public final int getDrawerBackgroundColor() {
        final AppContextHolder appContext = IconPackHost.getInstance().appContextHolder;
        int defaultValue = 0;

        // With no app context holder, the default color stays 0.
        if (appContext != null) {
            defaultValue = com.airbnb.lottie.ThemeAndExpressionUtils.getAttrColor(appContext, R.attr.allAppsScrimColor);
        }
        if (prefs.getBoolean("pref_enable_custom_drawer_background", false)) {
            // The custom color falls back to the themed scrim color when unset.
            return prefs.getInt("pref_custom_drawer_background_color", defaultValue);
        }
        return defaultValue;
    }

    public final int getDrawerOpacity() {
        if (prefs.getBoolean("pref_enable_custom_drawer_background", false)) {
            // -1 signals that the custom drawer background is off. The same flag also gates the
            // custom color.
            return prefs.getInt("pref_drawer_opacity_level", 100);
        }
        return -1;
    }

    public final boolean isMinusOneEnabled() {
        return prefs.getBoolean("pref_enable_minus_one", true);
    }

    public final boolean isScrollWallpaperEnabled() {
        return prefs.getBoolean("key_scroll_wallpaper", false);
    }

    public final String getSwipeUpAction() {
        return prefs.getString("pref_swipe_up_action", "all_apps");
    }

    public final boolean isCondensedTextEnabled() {
        return prefs.getBoolean("pref_use_condensed_text", true);
    }

    public final int getDrawerScrollIndicator() {
        if (prefs.getBoolean("pref_drawer_scroll_indicator_toggle", false)) {
            // The accent color is both the fallback for a missing custom value and the result when
            // the toggle is off.
            return prefs.getInt("pref_drawer_scroll_indicator", ThemeUtils.getAccentColor(context));
        }
        return ThemeUtils.getAccentColor(context);
    }

    public final int getStatusNavigationBarMode() {
        // Maps the stored mode to 1 to 4; for example, "sb_only" gives 3.
        String immersiveMode = prefs.getString("status_navigation_bars", "show_both");
        if (immersiveMode != null) {
            switch (immersiveMode) {
                case "show_both":
                    return 1;
                case "hide_both":
                    return 2;
                case "sb_only":
                    return 3;
                case "nav_only":
                    return 4;
                default:
                    break;
            }
        }
        // Any unrecognized or null value reaches this line.
        Log.e("Prefs", "Immersive mode " + immersiveMode + " not supported");
        // Asks for the bad key to be removed, so the next read falls back to "show_both".
        PrefsEditorUtils.removeKey(prefs, "editor", "status_navigation_bars");
        // 1 matches the "show_both" mapping used as the default.
        return 1;
    }

    public final int getHotseatColumns(final int defaultValue) {
        // Same write-on-first-read pattern as the other grid getters.
        if (!prefs.contains("pref_hotseat_columns")) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref_hotseat_columns", defaultValue);
            editor.commit();
        }
        return prefs.getInt("pref_hotseat_columns", defaultValue);
    }

    public final boolean isIconBackShapeDrawn() {
        return prefs.getBoolean("pref_draw_icon_back_shape", false);
    }

    public final String getIconShape() {
        final String iconShape = getIconShapeOverride();
        boolean isEmpty = false;
        // An empty override, if stored, yields the default shape.
        if (iconShape.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            return getDefaultIconShape();
        }
        return iconShape;
    }

    public final String getIconShapeOverride() {
        // A missing key yields the device default shape, which then must pass the same membership
        // check.
        String iconShapeOverride = prefs.getString("pref_override_icon_shape", getDefaultIconShape());

        // Only shapes in this resource array count as valid.
        String[] availableShape = context.getResources().getStringArray(R.array.icon_shape_override_paths_values);

        // Drop an override that is no longer among the offered shapes
        if (ArrayUtils.indexOf(availableShape, iconShapeOverride) == -1) {
            // The key is removed and the default returned, so a stale shape is not kept. This also
            // runs when the default itself is not in the list; removing an absent key changes
            // nothing.
            final SharedPreferences.Editor editor = prefs.edit();
            editor.remove("pref_override_icon_shape");
            editor.commit();
            return getDefaultIconShape();
        }
        return iconShapeOverride;
    }

    public final String getDefaultIconShape() {
        // Looks up the platform's icon mask string. getIdentifier returns 0 when the platform has
        // none.
        int resId = context.getResources().getIdentifier("config_icon_mask", "string", "android");
        if (resId == 0) {
            // Falls back to the round shape path bundled with the app.
            resId = R.string.round_icon_shape_path;
        }
        return context.getString(resId);
    }

    public final int getTemperatureUnitIndex() {

        // Calls getTemperatureUnit, which works out the country-based default on each call.
        final String temperatureUnit = getTemperatureUnit();

        // Switches on the string's hash, then confirms with equals. A value whose hash matches but
        // whose text does not still falls through to the error path.
        switch (temperatureUnit.hashCode()) {
            case -1712459199:
                if (temperatureUnit.equals("use_kelvin")) {
                    return 1;
                }
                break;
            case -1594375154:
                if (temperatureUnit.equals("use_fahrenheit")) {
                    return 3;
                }
                break;
            case -56811514:
                if (temperatureUnit.equals("use_celsius")) {
                    return 2;
                }
                break;
        }

        // An unknown unit is logged here, after each case fails its equals check.
        Log.e("Prefs", "Weather unit {" + temperatureUnit + "} not supported");
        // Once the stored unit is removed, the next call falls back to the country-based default.
        PrefsEditorUtils.removeKey(prefs, "editor", "pref_temperature_unit");
        // 2 matches the celsius mapping.
        return 2;
    }

    public final String getTemperatureUnit() {

        final TelephonyManager telephonyManager = ContextUtils.getSystemService(context, TelephonyManager.class);
        String country = null;

        // Without a telephony service, country stays null and the default is celsius.
        if (telephonyManager != null) {
            String networkCountryIso = telephonyManager.getNetworkCountryIso();

            if (networkCountryIso != null) {
                // An empty network country, as on devices without a mobile network, falls back to
                // the locale's country.
                if (networkCountryIso.length() == 0) {
                    country = Locale.getDefault().getCountry();
                } else {
                    country = networkCountryIso;
                }
            }
        }

        // Fahrenheit is only the default in the US
        String defaultTemperatureUnit = Locale.US.getCountry().equalsIgnoreCase(country)
                ? "use_fahrenheit" : "use_celsius";
        // Locale.US.getCountry() is "US", and equalsIgnoreCase also accepts a lowercase "us" from
        // the network. A stored unit always overrides the derived default.
        return prefs.getString("pref_temperature_unit", defaultTemperatureUnit);
    }

    public final int getIconographySizeMin() {
        // The lower bound for every clamped icon size and text scale percentage.
        return context.getResources().getInteger(R.integer.iconography_size_min);
    }

    public final int getIconographySizeMax() {
        // The upper bound used by the same clamps.
        return context.getResources().getInteger(R.integer.iconography_size_max);
    }

    public final int getDockHeight() {
        final int dockHeightMin = context.getResources().getInteger(R.integer.dock_height_min);
        final int dockHeightMax = context.getResources().getInteger(R.integer.dock_height_max);

        // The stored height, or 100 if missing, is clamped to the dock height resource bounds.
        return LauncherMath.clampInt(prefs.getInt("dock_height", 100), dockHeightMin, dockHeightMax);
    }

    public final int getLockScreenMode() {
        final String mode = prefs.getString("pref_lock_screen_mode", "screen_lock_device_admin");

        // A null or unknown mode falls through to the log and reset below.
        if (mode != null) {
            final int hashCode = mode.hashCode();

            // Same hash-then-equals lookup as in getTemperatureUnitIndex; a matching hash alone
            // does not select a mode.
            switch (hashCode) {
                case -1045832894:
                    if (mode.equals("screen_lock_rooted")) {
                        return 3;
                    }
                    break;
                case -702122585:
                    if (mode.equals("screen_lock_device_admin")) {
                        return 1;
                    }
                    break;
                case 992831469:
                    if (mode.equals("screen_lock_accessibility")) {
                        return 2;
                    }
                    break;
            }
        }

        Log.e("Prefs", "Screen lock mode {" + mode + "} not supported");
        // Once the key is removed, later calls see the device-admin default.
        PrefsEditorUtils.removeKey(prefs, "editor", "pref_lock_screen_mode");
        // 1 matches the "screen_lock_device_admin" mapping.
        return 1;
    }

    public final void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences keeps listeners only weakly, so the caller must hold a strong
        // reference or callbacks may stop.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public final InvariantDeviceProfile getInvariantDeviceProfile() {
        // getInstance() without a context does not build the app state. This relies on it having
        // been created already.
        return IconPackHost.getInstance().getInvariantDeviceProfile();
    }

    /** The drawer tabs, in their stored order. */
    public static java.util.List<projekt.launcher.providers.DrawerFolderInfo> getDrawerTabs() {
        // Static, so it needs no instance. It loads under the same key name that setDrawerTabs
        // writes to.
        return Executors2.loadFolderList("drawer_tabs");
    }

    /** The drawer folders, in their stored order. */
    public static java.util.List<projekt.launcher.providers.DrawerFolderInfo> getDrawerFolders() {
        // Loads under the same key name that setDrawerFolders writes to.
        return Executors2.loadFolderList("drawer_folders");
    }
}
