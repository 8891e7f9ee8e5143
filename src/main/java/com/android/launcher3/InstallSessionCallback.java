/*
 * Maps each install session to its package on progress reports and, on every report, updates that
 * package's shortcuts. While a session reports progress, the matching shortcuts are flagged as
 * promises and their cells show the fraction. A finished session clears the flag and resets
 * progress to 0, whether or not it succeeded. Creation, badging and active changes are ignored.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.PackageInstaller;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Hears of Android's install sessions: while an app installs, its items on the home screen are
 * promises and their cells show the install's progress.
 */
public final class InstallSessionCallback extends PackageInstaller.SessionCallback {
    public final Launcher launcher;
    /** The package that each session installs. */
    private final Map<Integer, String> packages = new HashMap<>();

    public InstallSessionCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onCreated(int sessionId) {
    }

    @Override
    public void onBadgingChanged(int sessionId) {
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        // When the session info can't be read, the package recorded by an earlier report is used.
        // If none was recorded, the package is null and no item matches.
        PackageInstaller.SessionInfo info = launcher.getPackageManager().getPackageInstaller().getSessionInfo(sessionId);
        if (info != null) {
            packages.put(sessionId, info.getAppPackageName());
        }
        update(packages.get(sessionId), progress, true);
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        // Removing the entry ends tracking for the session. Passing installing as false clears the
        // promise flag and sets progress to 0, so the 1f is never shown.
        update(packages.remove(sessionId), 1f, false);
    }

    private void update(String packageName, float progress, boolean installing) {
        HashSet<ItemInfo> items = new HashSet<>();
        for (ItemInfo item : launcher.modelWriter.itemsById.values()) {
            ComponentName component = item.getTargetComponent();
            if (item instanceof ShortcutInfo && component != null && component.getPackageName().equals(packageName)) {
                ((ShortcutInfo) item).promise = installing;
                items.add(item);
            }
        }
        Workspace workspace = launcher.workspace;
        workspace.mapOverItems(new ShortcutPromiseMarker(workspace, items));
        ArrayList<View> views = new ArrayList<>();
        workspace.mapOverItems(new SettingsCallbackDispatcher(new Workspace.WorkspaceItems(items), views));
        // Each collected view's parent must be a CellLayout. For example, a report of 0.4 while
        // installing shows 0.4 in that cell.
        for (View view : views) {
            ((CellLayout) view.getParent()).setProgress(view, installing ? progress : 0f);
        }
    }
}
