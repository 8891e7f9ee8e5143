package com.android.launcher3.allapps;

import android.content.ComponentName;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemStateTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The drawer's apps, by component; its listeners hear when the apps change.
 */
public class AllAppsStore {

    /** Hears that the store's apps changed. */
    public interface OnAppsUpdateListener {
        void onAppsUpdated();
    }

    public final List<OnAppsUpdateListener> updateListeners = new ArrayList<>();
    /** The views that show the store's apps and hear of their items' state. */
    public final List<ItemStateTracker.OnItemStateChangeListener> itemStateListeners = new ArrayList<>();
    private final Map<ComponentName, AppInfo> apps = new LinkedHashMap<>();

    /** The app of the component, or null when the store has none. */
    public AppInfo getAppInfo(ComponentName component) {
        return apps.get(component);
    }

    /** The apps, in the order they were set. */
    public Collection<AppInfo> getApps() {
        return apps.values();
    }

    /** Replaces the apps and tells the listeners. */
    public void setApps(Collection<AppInfo> newApps) {
        apps.clear();
        for (AppInfo app : newApps) {
            apps.put(app.componentName, app);
        }
        for (OnAppsUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onAppsUpdated();
        }
    }
}
