package com.android.launcher3;

import android.os.UserHandle;

import java.util.ArrayList;

/**
 * The launcher's model: it binds items to its callbacks through tasks.
 */
public class LauncherModel {

    /** A package's apps changed; the model keeps nothing of them, so forceReload takes it up. */
    public void onPackageChanged(String packageName, UserHandle user) {
    }

    /** Builds the running home screen again; page -1 keeps the page it shows. */
    public void forceReload(int page) {
        IconPackHost host = IconPackHost.getInstance();
        if (host != null && host.launcher != null) {
            host.launcher.recreate();
        }
    }

    public interface Callbacks {
        void bindItems(ArrayList<?> items);
    }

    public interface CallbackTask {
        void execute(Callbacks callbacks);
    }
}
