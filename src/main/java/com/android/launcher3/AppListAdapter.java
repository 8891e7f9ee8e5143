/*
 * Backs a list of launchable activities to choose from, with an optional leading null entry shown
 * as the default row. Each row shows a label and an icon. When a preference key is given, it also
 * shows a radio button, checked when the row's package equals the package stored under that key.
 * The stored value is read again on every getView, so a changed choice shows once the list
 * redraws.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * Lists apps to choose from, the one stored under prefKey checked; with a default row first
 * (a null entry) when withDefault is set.
 */
public final class AppListAdapter extends BaseAdapter {
    public final Context context;
    public final List<LauncherActivityInfo> activities = new ArrayList<>();
    public final String prefKey;

    public AppListAdapter(Context context, List<LauncherActivityInfo> apps, String prefKey, boolean withDefault) {
        this.context = context;
        this.prefKey = prefKey;
        if (withDefault) {
            // The null entry takes position 0 and moves every app down one row.
            activities.add(null);
        }
        activities.addAll(apps);
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order, not the apps.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.calendar_chooser, null);
        }
        LauncherActivityInfo info = activities.get(position);
        // With nothing stored, selected is null and only the default row's null package matches it
        // in the check below.
        String selected = prefKey == null ? null : App.getPrefs().prefs.getString(prefKey, null);
        ((TextView) view.findViewById(R.id.title)).setText(info == null ? context.getString(R.string.app_list_default) : info.getLabel());
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(info == null ? null : info.getIcon(0));
        RadioButton radio = view.findViewById(R.id.radio);
        radio.setVisibility(prefKey == null ? View.GONE : View.VISIBLE);
        radio.setChecked(Objects.equals(info == null ? null : info.getApplicationInfo().packageName, selected));
        return view;
    }
}
