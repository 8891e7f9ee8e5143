package com.android.launcher3;

import java.util.ArrayList;

/**
 * The launcher's model: it binds items to its callbacks through tasks.
 */
public class LauncherModel {

    public interface Callbacks {
        void bindItems(ArrayList<?> items);
    }

    public interface CallbackTask {
        void execute(Callbacks callbacks);
    }
}
