/*
 * Builds the iconography settings screen. It inflates the preferences from XML, then attaches
 * listeners to the icon pack entry, the four per-surface iconography entries and the icon shape
 * options. It also removes the badge entries when a resource flag turns badging off. The icon pack
 * entry is found lazily by the key "iconpack", and its summary is recomputed on every resume from
 * the stored package name. The nested adapter lists the installed icon packs under a default entry
 * and marks the one stored in prefs.
 */
package projekt.launcher.fragments.theming;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.android.launcher3.ArrayUtils;
import com.android.launcher3.ContextUtils;
import com.android.launcher3.Executors2;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.IconPackListener;
import com.android.launcher3.IconPackComparator;
import com.android.launcher3.IconShapeDefaults;
import com.android.launcher3.ListUtils;
import com.android.launcher3.PreferenceChangeHandler;
import com.android.launcher3.MultiKindTask;
import com.android.launcher3.IconographyClickListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.preferences.ColorPickerPreference;

public final class IconographyFragment extends BaseSettingsFragment {
    public static final int INIT_TRIGGER = 0;

    public static final int STABILITY;
    /**
     * Kotlin's Lazy runs findPreference once, on the first getIconPackPreference call, and caches
     * the result, so that first call must come after addPreferencesFromResource has populated the
     * screen.
     */
    public final Lazy iconPackPreferenceLazy = LazyKt.lazy(new IconPackPreferenceLookup());
    /**
     * Taken from the IconPackHost singleton when the fragment is constructed, not when its view is
     * created.
     */
    public final IconPackListener initialIconPack;

    static {
        STABILITY = 0;
    }

    /**
     * Lists icon packs for a single-choice picker: each row shows a label, an icon and a radio
     * button checked when its package name equals selectedPackage.
     */
    public static final class IconPackAdapter extends BaseAdapter {
        public static final int STABILITY;
        public final Context context;
        public ArrayList<IconPackListener.IconPackInfo> items;
        public String selectedPackage;

        static {
            STABILITY = 0;
        }

        /**
         * The map's values are copied and sorted, and only then is the default entry inserted, so
         * it stays at index 0 whatever the comparator does. Its package name is "", which is the
         * value updateIconPackSummary treats as "no pack". Its icon is the System UI app icon, or
         * the launcher's own mipmap if that package is not found. selectedPackage is read from
         * prefs once, so later pref changes need a new adapter or a direct update of this field.
         */
        public IconPackAdapter(Context context, Map<String, ? extends IconPackListener.IconPackInfo> map) {
            this.context = context;
            ArrayList<IconPackListener.IconPackInfo> arrayList = new ArrayList<>(map.values());
            this.items = arrayList;
            ListUtils.sort(arrayList, IconPackComparator.INSTANCE);
            Drawable drawable = null;
            try {
                drawable = context.getPackageManager().getApplicationIcon("com.android.systemui");
            } catch (PackageManager.NameNotFoundException unused) {
                Object instance = ContextUtils.INSTANCE;
                drawable = ContextUtils.DrawableLoader.getDrawable(this.context, R.mipmap.ic_launcher);
            }
            this.items.add(0, new IconPackListener.IconPackInfo(this.context.getResources().getString(R.string.icon_pack_default), drawable, ""));
            this.selectedPackage = App.getPrefs().getIconPack();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the package name rather than the info object, so position 0 yields "".
            return this.items.get(i).packageName;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, which holds only while items is not reordered.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Recycled rows are reused as they are, and new ones are inflated from
                // calendar_chooser, which must provide the title, icon and radio ids.
                view = View.inflate(this.context, R.layout.calendar_chooser, (ViewGroup) null);
            }
            // Objects.equals keeps the check working if either package name is null.
            IconPackListener.IconPackInfo iconPackInfo = this.items.get(i);
            ((TextView) view.findViewById(R.id.title)).setText(iconPackInfo.label);
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(iconPackInfo.icon);
            ((RadioButton) view.findViewById(R.id.radio)).setChecked(Objects.equals(iconPackInfo.packageName, this.selectedPackage));
            return view;
        }
    }

    /**
     * Supplies the body of iconPackPreferenceLazy: a zero-argument function that returns the
     * "iconpack" preference from the enclosing fragment.
     */
    final class IconPackPreferenceLookup extends Lambda<Preference> implements kotlin.jvm.functions.Function0<Preference> {
        IconPackPreferenceLookup() {
            super(0);
        }

        @Override
        public final Preference invoke() {
            return IconographyFragment.this.findPreference("iconpack");
        }
    }

    public IconographyFragment() {
        super();
        IconPackHost instance = IconPackHost.getInstance();
        this.initialIconPack = instance.getListener();
    }

    public final Preference getIconPackPreference() {
        return (Preference) this.iconPackPreferenceLazy.getValue();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // Must run first: every findPreference call below depends on this XML having been added.
        addPreferencesFromResource(R.xml.iconography_preferences);
        boolean skipIconShapePrefs = Executors2.SKIP_ICON_SHAPE_PREFS;
        // When the skip flag is set, the visibility loop at the end has no keys, and the override
        // entry's enabled state is not tied to the back-shape setting.
        String[] strArr = skipIconShapePrefs ? new String[0] : new String[]{"pref_override_icon_shape", "pref_draw_icon_back_shape", "pref_draw_icon_shape_color_mode", "pref_draw_icon_shape_color_mode_color"};
        // One listener class serves the five clickable entries, each given a different integer, 0
        // to 4.
        getIconPackPreference().setOnPreferenceClickListener(new IconographyClickListener(this, 0));
        // Both the category and its divider are removed, so no empty divider is left behind.
        if (!getResources().getBoolean(R.bool.notification_badging_enabled)) {
            getPreferenceScreen().removePreferenceRecursively("icon_badge_category");
            getPreferenceScreen().removePreferenceRecursively("icon_badge_category_divider");
        }
        Preference findPreference = findPreference("workspace_iconography");
        findPreference.setOnPreferenceClickListener(new IconographyClickListener(this, 1));
        Preference findPreference2 = findPreference("dock_iconography");
        findPreference2.setOnPreferenceClickListener(new IconographyClickListener(this, 2));
        Preference findPreference3 = findPreference("appdrawer_iconography");
        findPreference3.setOnPreferenceClickListener(new IconographyClickListener(this, 3));
        Preference findPreference4 = findPreference("folder_iconography");
        findPreference4.setOnPreferenceClickListener(new IconographyClickListener(this, 4));
        Preference preference = findPreference("pref_override_icon_shape");
        Preference findPreference6 = findPreference("pref_draw_icon_back_shape");
        SwitchPreference switchPreference = (SwitchPreference) findPreference6;
        Preference findPreference7 = findPreference("pref_draw_icon_shape_color_mode");
        ListPreference listPreference = (ListPreference) findPreference7;
        // Parallel arrays: the value at index i is shown with the name at index i, so both must
        // keep the same length and order.
        String[] stringArray = getResources().getStringArray(R.array.icon_shape_override_paths_values);
        String[] stringArray2 = getResources().getStringArray(R.array.icon_shape_override_paths_names);
        App.Companion companion = App.Companion;
        // Unknown overrides fall back to the first shape entry
        preference.setSummary(stringArray2[Math.max(ArrayUtils.indexOf(stringArray, companion.getPrefs().getIconShapeOverride()), 0)]);
        // The click handler gets both arrays and the preference itself, which lets it map a chosen
        // value to its name for the summary.
        preference.setOnPreferenceClickListener(new PreferenceChangeHandler(this, stringArray, preference, stringArray2));
        if (!skipIconShapePrefs) {
            preference.setEnabled(companion.getPrefs().isIconBackShapeDrawn());
        }
        Preference findPreference8 = findPreference("pref_draw_icon_shape_color_mode_color");
        ColorPickerPreference colorPickerPreference = (ColorPickerPreference) findPreference8;
        // The switch starts from the stored flag. Its change listener receives the list, the color
        // picker and the override entry, so turning the back shape on or off can update all three.
        switchPreference.setChecked(companion.getPrefs().isIconBackShapeDrawn());
        switchPreference.setOnPreferenceChangeListener(new PreferenceChangeHandler(this, listPreference, colorPickerPreference, preference));
        listPreference.setOnPreferenceChangeListener(new MultiKindTask(this, colorPickerPreference, switchPreference));
        // The color mode list works only while the back shape is drawn. The color picker also
        // needs the mode "static": with the switch on and "static" selected it is enabled, and
        // with any other mode it is disabled.
        listPreference.setEnabled(companion.getPrefs().isIconBackShapeDrawn());
        colorPickerPreference.setEnabled(Objects.equals(listPreference.getValue(), "static") && switchPreference.isChecked());
        // Each shape key is passed with the screen to Executors2.setPreferenceVisible, which
        // decides whether that entry is shown.
        for (String key : strArr) {
            Preference findPreference10 = findPreference(key);
            PreferenceScreen preferenceScreen = getPreferenceScreen();
            int currentShape = Executors2.getCurrentShape();
            Integer.parseInt(IconShapeDefaults.DEFAULT_SHAPE);
            Executors2.setPreferenceVisible(preferenceScreen, findPreference10, currentShape == currentShape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The summary is rebuilt on every resume, so a pack chosen while this screen was paused is
        // shown on return.
        updateIconPackSummary();
    }

    public final void updateIconPackSummary() {
        String iconPackPackage = App.getPrefs().getIconPack();
        // An empty stored value means the default pack, so the package manager lookup is skipped.
        if (iconPackPackage.length() == 0) {
            getIconPackPreference().setSummary(R.string.icon_pack_default);
            return;
        }
        try {
            // Flags 0 ask only for basic application info, which is enough for getApplicationLabel
            // to return the pack's display name.
            ApplicationInfo applicationInfo = requireContext().getPackageManager().getApplicationInfo(iconPackPackage, 0);
            getIconPackPreference().setSummary(requireContext().getPackageManager().getApplicationLabel(applicationInfo).toString());
        } catch (PackageManager.NameNotFoundException unused) {
            // The chosen pack is gone: the launcher shows the system icons.
            getIconPackPreference().setSummary(R.string.icon_pack_default);
        }
    }
}
