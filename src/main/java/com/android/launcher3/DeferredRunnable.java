/*
 * Bundles one of four deferred actions into a single Runnable: each constructor records a task
 * code plus four untyped slots, and run() switches on that code, casts the slots back to the types
 * the matching constructor took, and carries out the action. Code 2 routes an event to a
 * registered transport backend and reports the outcome to a callback. Code 0 updates a badge
 * host's icon state. Code 1 binds shortcut data to a shortcut view. Code 3 launches an activity.
 */
package com.android.launcher3;

import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.android.launcher3.popup.PopupContainerWithArrow;
import com.android.launcher3.shortcuts.DeepShortcutView;

import projekt.launcher.ProjektLauncher;

public final class DeferredRunnable implements Runnable {
    // Selects which of the tasks below run() performs.
    public final int taskType;

    /**
     * Generic slots whose meaning depends on taskType; run() must cast each one to the type its
     * constructor stored, or a ClassCastException follows.
     */
    public final Object arg2;
    public final Object target;
    public final Object arg1;
    public final Object arg3;

    /**
     * Task 2: schedules delivery of the event through the backend named by the transport context.
     */
    public DeferredRunnable(TransportRuntime transportRuntime, TransportContext transportContext,
            LocationTaskCallback locationTaskCallback, EventInternal event) {
        this.taskType = 2;
        this.target = transportRuntime;
        this.arg1 = transportContext;
        this.arg2 = locationTaskCallback;
        this.arg3 = event;
    }

    /**
     * Task 0: applies an icon path and drawable to the host's badge state.
     */
    public DeferredRunnable(BadgeHost badgeHost, Path path, Drawable drawable, ItemInfo itemInfo) {
        this.taskType = 0;
        this.target = badgeHost;
        this.arg1 = path;
        this.arg2 = drawable;
        this.arg3 = itemInfo;
    }

    /**
     * Task 1: binds shortcut info and details to the view, with the popup container handling
     * long-click and touch.
     */
    public DeferredRunnable(DeepShortcutView deepShortcutView, ShortcutInfo shortcutInfo,
            ShortcutDetails shortcutDetails, PopupContainerWithArrow popupContainerWithArrow) {
        this.taskType = 1;
        this.target = deepShortcutView;
        this.arg1 = shortcutInfo;
        this.arg2 = shortcutDetails;
        this.arg3 = popupContainerWithArrow;
    }

    /**
     * Task 3: launches the intent from the given view for the item.
     */
    public DeferredRunnable(ProjektLauncher projektLauncher, View view, Intent intent, ItemInfo itemInfo) {
        this.taskType = 3;
        this.target = projektLauncher;
        this.arg1 = view;
        this.arg2 = intent;
        this.arg3 = itemInfo;
    }

    @Override
    public final void run() {
        // Stays null when the backend is found, so the callback receives null to signal success.
        IllegalArgumentException error = null;
        switch (this.taskType) {
            // Handles code 3, and also any code no other case claims.
            default: {
                final ProjektLauncher projektLauncher = (ProjektLauncher)this.target;
                final View view = (View)this.arg1;
                final Intent intent = (Intent)this.arg2;
                final ItemInfo itemInfo = (ItemInfo)this.arg3;
                projektLauncher.startActivitySafely(view, intent, itemInfo);
                break;
            }
            case 2: {
                final TransportRuntime transportRuntime = (TransportRuntime)this.target;
                final TransportContext transportContext = (TransportContext)this.arg1;
                final LocationTaskCallback locationTaskCallback = (LocationTaskCallback)this.arg2;
                final EventInternal event = (EventInternal)this.arg3;
                // Any exception thrown by the lookup, the backend's get or the executor is logged
                // and passed to the callback instead of escaping run().
                try {
                    final TransportBackend transportBackend = transportRuntime.backends.get(transportContext.getBackendName());
                    if (transportBackend == null) {
                        final String format = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        TransportRuntime.LOGGER.warning(format);
                        error = new IllegalArgumentException(format);
                    }
                    else {
                        // Delivery itself runs later on the runtime's executor; this branch only
                        // schedules it.
                        transportRuntime.executor.execute(new EventDelivery(transportRuntime, transportContext, transportBackend.get(event)));
                    }
                    locationTaskCallback.handleError(error);
                    break;
                }
                catch (Exception ex) {
                    TransportRuntime.LOGGER.warning("Error scheduling event " + ex.getMessage());
                    locationTaskCallback.handleError(ex);
                    break;
                }
            }
            case 0: {
                final BadgeHost badgeHost = (BadgeHost)this.target;
                final Path path = (Path)this.arg1;
                final Drawable drawable = (Drawable)this.arg2;
                final ItemInfo itemInfo2 = (ItemInfo)this.arg3;
                final BadgeState badgeState = badgeHost.badgeState;
                badgeState.pathForIcon = path;
                // A placeholder drawable means the real icon hasn't loaded, so hasIcon is false.
                badgeState.hasIcon = !(drawable instanceof PlaceholderDrawable);
                if (itemInfo2.isDisabled()) {
                    // A disabled FastBitmapDrawable is built only to borrow its color filter for
                    // the badge.
                    final FastBitmapDrawable fastBitmapDrawable = new FastBitmapDrawable(null, 0);
                    fastBitmapDrawable.setIsDisabled(true);
                    badgeHost.badgeState.colorFilter = (ColorMatrixColorFilter)fastBitmapDrawable.getColorFilter();
                }
                // Invalidate comes last so the redraw sees the path, icon flag and filter
                // together.
                badgeHost.badgeState.invalidate();
                break;
            }
            case 1: {
                final DeepShortcutView deepShortcutView = (DeepShortcutView)this.target;
                final ShortcutInfo shortcutInfo = (ShortcutInfo)this.arg1;
                final ShortcutDetails shortcutDetails = (ShortcutDetails)this.arg2;
                final PopupContainerWithArrow popupContainerWithArrow = (PopupContainerWithArrow)this.arg3;
                deepShortcutView.shortcutInfo = shortcutInfo;
                deepShortcutView.shortcutDetails = shortcutDetails;
                deepShortcutView.bubbleTextView.applyFromShortcut(shortcutInfo, false);
                deepShortcutView.iconView.setBackground(deepShortcutView.bubbleTextView.mBackground);
                final CharSequence longLabel = deepShortcutView.shortcutDetails.shortcut.getLongLabel();
                final int width = deepShortcutView.bubbleTextView.getWidth();
                final int totalPaddingLeft = deepShortcutView.bubbleTextView.getTotalPaddingLeft();
                // The long label is used only if it is non-empty and fits the text area: width 300
                // with 20 padding on each side leaves 260, so a label measuring 250 fits and one
                // measuring 270 falls back to the short label.
                final boolean b = !TextUtils.isEmpty(longLabel) && deepShortcutView.bubbleTextView.getPaint().measureText(longLabel.toString()) <= width - totalPaddingLeft - deepShortcutView.bubbleTextView.getTotalPaddingRight();
                deepShortcutView.bubbleTextView.setText(b ? longLabel : deepShortcutView.shortcutDetails.getShortLabel());
                deepShortcutView.bubbleTextView.setOnClickListener(ShortcutClickListener.INSTANCE);
                deepShortcutView.bubbleTextView.setOnLongClickListener(popupContainerWithArrow);
                deepShortcutView.bubbleTextView.setOnTouchListener(popupContainerWithArrow);
                break;
            }
        }
    }
}
