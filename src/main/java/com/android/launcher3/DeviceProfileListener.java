/*
 * Refreshes the owning launcher's workspace layout whenever the device profile changes.
 */
package com.android.launcher3;

public final class DeviceProfileListener implements DeviceProfile.Listener {

    public final Launcher owner;

    public DeviceProfileListener(Launcher owner) {
        this.owner = owner;
    }

    @Override
    public void onDeviceProfileChanged(DeviceProfile dp) {
        final var workspace = owner.workspace;
        // Skips the refresh unless one is pending and the static workspace state has reached 7.
        if (workspace.pendingRefresh != null && Workspace.currentState >= 7) {
            workspace.refreshLayout();
        }
    }
}
