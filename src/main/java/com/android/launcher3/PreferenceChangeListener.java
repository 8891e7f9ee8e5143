/*
 * Forwards shared-preference changes to one of three views: the constructor used fixes a kind code
 * (0 tab strip, 1 font preview, 2 smartspace) and the target, and the callback dispatches on that
 * code, acting only on keys that affect that view and ignoring the rest.
 */
package com.android.launcher3;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.launcher3.allapps.PersonalWorkSlidingTabStrip;

import java.util.Objects;

import projekt.launcher.preferences.FontViewPreference;
import projekt.launcher.views.smartspace.SmartspaceView;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final Object target;

  public final int kind;

  public PreferenceChangeListener(PersonalWorkSlidingTabStrip instance) {
    this.kind = 0;
    this.target = instance;
  }

  public PreferenceChangeListener(FontViewPreference instance) {
    this.kind = 1;
    this.target = instance;
  }

  public PreferenceChangeListener(SmartspaceView instance) {
    this.kind = 2;
    this.target = instance;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Kind 2 lands in default and kind 0 breaks out to the tab strip code after the switch; target
    // is cast according to kind, which only the constructors set.
    switch (this.kind) {
      default:
        SmartspaceView view = (SmartspaceView)this.target;
        Intrinsics.checkNotNullParameter(view, "this$0");
        if (key == null)
          return;
        // The smartspace's switches and the calendars chosen load its lines again.
        if (key.startsWith("pref_smartspace_show_") || key.equals("pref_calendar_events_values")) {
          view.refresh();
          return;
        }
        // The hash codes only screen the key; each match is confirmed with equals, so a different
        // key with a colliding hash still returns.
        int hashCode = key.hashCode();
        if (hashCode != -2061362762) {
          if (hashCode != -1867762659) {
            if (hashCode != -1024337495 || !key.equals("smartspace_font_id"))
              return; 
            // A font change reaches all five smartspace text views through one
            // PreferenceActionHandler given to TaskRunner.post.
            TextView[] titles = { view.titleText, view.subtitleText, view.secondaryTitleText, view.secondarySubtitleText, view.extraText };
            TaskRunner.post(new PreferenceActionHandler(titles));
            return;
          } 
          if (!key.equals("pref_smartspace_color"))
            return; 
        } else if (!key.equals("pref_smartspace_color_toggle")) {
          return;
        } 
        // Reached only for the colour toggle or colour key.
        view.updateColors();
        return;
      case 1:
        FontViewPreference preference = (FontViewPreference)this.target;
        Intrinsics.checkNotNullParameter(preference, "this$0");
        if (Intrinsics.areEqual(key, "primary_font_id") || Intrinsics.areEqual(key, "secondary_font_id") || Intrinsics.areEqual(key, "smartspace_font_id") || Intrinsics.areEqual(key, "pref_text_style") || Intrinsics.areEqual(key, "pref_use_condensed_text"))
          preference.refreshPreview(); 
        return;
      case 0:
        break;
    } 
    PersonalWorkSlidingTabStrip strip = (PersonalWorkSlidingTabStrip)this.target;
    Objects.requireNonNull(strip);
    // Unlike the smartspace branch, a null key throws here instead of being ignored.
    Objects.requireNonNull(key);
    if (key.equals("primary_font_id") || key.equals("pref_text_style"))
      strip.updateTypeface(); 
  }
}
