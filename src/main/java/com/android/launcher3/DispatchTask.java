/*
 * Bundles one of fifteen deferred actions into a single Runnable. Each action is stored as an
 * integer tag, a target object and two untyped arguments. Each constructor fixes the tag and fills
 * the three slots, and run() switches on the tag and casts the slots back to the types that
 * constructor took. The actions cover several jobs: icon and badge updates, starting animations,
 * listener notification, deleting items and folders through a content resolver and model writer,
 * applying drawables, spinner selection, view removal, weather display, and delivering a call's
 * response or failure to a callback.
 */
package com.android.launcher3;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import projekt.launcher.fragments.layout.pages.DrawerFolderFragment;
import projekt.launcher.providers.DrawerFolderInfo;
import projekt.launcher.views.smartspace.SmartspaceView;

public final class DispatchTask implements Runnable {
    // Selects which deferred action run() performs; set by the constructor used.
    public final int kind;
    /**
     * Holds the object the action works on. Its real type depends on kind, and run() casts it
     * back, so a mismatched object fails with ClassCastException only when the task runs, not when
     * it is built.
     */
    public final Object target;
    /**
     * The two argument slots are read only by the case matching kind, and their order follows the
     * constructor that set them.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Kind 11 removes the view from the layout and then calls the callback.
     */
    public DispatchTask(LinearLayout linearLayout, View view, ViewRemovalCallback viewRemovalCallback) {
        this.kind = 11;
        this.target = linearLayout;
        this.firstArg = view;
        this.secondArg = viewRemovalCallback;
    }

    /**
     * Kind 14 delivers a response unless the call has been canceled. It shares its first two
     * parameter types with the kind 13 constructor, so a bare null third argument would not
     * compile without a cast to Response or Throwable.
     */
    public DispatchTask(ExecutorCallAdapter.AsyncCall.CallbackDispatch callbackDispatch, TaskCallback taskCallback, Response response) {
        this.kind = 14;
        this.target = callbackDispatch;
        this.firstArg = taskCallback;
        this.secondArg = response;
    }

    /**
     * Kind 13 reports a failure to the callback.
     */
    public DispatchTask(ExecutorCallAdapter.AsyncCall.CallbackDispatch callbackDispatch, TaskCallback taskCallback, Throwable th) {
        this.kind = 13;
        this.target = callbackDispatch;
        this.firstArg = taskCallback;
        this.secondArg = th;
    }

    /**
     * Kind 2 hands the animation targets and callback to the provider's onCreateAnimation.
     */
    public DispatchTask(AnimationProvider animationProvider, AnimationTarget[] animationTargetArr, AnimationRunner.Callback animationCallback) {
        this.kind = 2;
        this.target = animationProvider;
        this.firstArg = animationTargetArr;
        this.secondArg = animationCallback;
    }

    /**
     * Kind 1 passes the runner, runnable and targets to the static AnimationRunner.runAnimations.
     */
    public DispatchTask(AnimationRunner animationRunner, Runnable runnable, AnimationTarget[] animationTargetArr) {
        this.kind = 1;
        this.target = animationRunner;
        this.firstArg = runnable;
        this.secondArg = animationTargetArr;
    }

    /**
     * Kind 3 stores an icon path on the host's badge state and redraws it.
     */
    public DispatchTask(BadgeHost badgeHost, Path path, ItemInfo itemInfo) {
        this.kind = 3;
        this.target = badgeHost;
        this.firstArg = path;
        this.secondArg = itemInfo;
    }

    /**
     * Kind 4 notifies a listener only if it is still the host's current one.
     */
    public DispatchTask(SelectionHost selectionHost, ListenerRegistry.Listener listener, ListenerRegistry.Notifier notifier) {
        this.kind = 4;
        this.target = selectionHost;
        this.firstArg = listener;
        this.secondArg = notifier;
    }

    /**
     * Kind 0 applies an icon to the item and then runs the callback's action at most once.
     */
    public DispatchTask(IconUpdateManager.IconUpdateCallback iconUpdateCallback, IconUpdateManager.IconUpdater iconUpdater, ItemInfoWithIcon itemInfoWithIcon) {
        this.kind = 0;
        this.target = iconUpdateCallback;
        this.firstArg = iconUpdater;
        this.secondArg = itemInfoWithIcon;
    }

    /**
     * Kind 9 clears a pending drawable load and reapplies the target's icon.
     */
    public DispatchTask(DrawableLoader.RemovalTask removalTask, DrawableTarget drawableTarget, ItemKey itemKey) {
        this.kind = 9;
        this.target = removalTask;
        this.firstArg = drawableTarget;
        this.secondArg = itemKey;
    }

    /**
     * The three ItemDeleter constructors are told apart by the second parameter's static type.
     * FolderInfo gives kind 7, FolderRecord gives kind 5 and Iterable gives kind 6.
     */
    public DispatchTask(ItemDeleter itemDeleter, FolderInfo folderInfo, ItemDeleter.DeleteCallback deleteCallback) {
        this.kind = 7;
        this.target = itemDeleter;
        this.firstArg = folderInfo;
        this.secondArg = deleteCallback;
    }

    public DispatchTask(ItemDeleter itemDeleter, FolderRecord folderRecord, ItemChange itemChange) {
        this.kind = 5;
        this.target = itemDeleter;
        this.firstArg = folderRecord;
        this.secondArg = itemChange;
    }

    public DispatchTask(ItemDeleter itemDeleter, Iterable iterable, ItemDeleter.DeleteCallback deleteCallback) {
        this.kind = 6;
        this.target = itemDeleter;
        this.firstArg = iterable;
        this.secondArg = deleteCallback;
    }

    /**
     * Kind 8 applies a drawable to the target under the given key.
     */
    public DispatchTask(DrawableTarget drawableTarget, ItemKey itemKey, Drawable drawable) {
        this.kind = 8;
        this.target = drawableTarget;
        this.firstArg = itemKey;
        this.secondArg = drawable;
    }

    /**
     * Kind 10 selects the spinner entry for the folder's tab.
     */
    public DispatchTask(DrawerFolderFragment.FolderAdapter folderAdapter, DrawerFolderInfo drawerFolderInfo, Spinner spinner) {
        this.kind = 10;
        this.target = folderAdapter;
        this.firstArg = drawerFolderInfo;
        this.secondArg = spinner;
    }

    /**
     * Kind 12 shows weather text and an icon in the smartspace view.
     */
    public DispatchTask(SmartspaceView smartspaceView, String str, Drawable drawable) {
        this.kind = 12;
        this.target = smartspaceView;
        this.firstArg = str;
        this.secondArg = drawable;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // Used only by kind 10 as the spinner position. It stays 0 when no tab matches.
        int i = 0;
        switch (this.kind) {
            case 0:
                IconUpdateManager.IconUpdateCallback iconUpdateCallback = (IconUpdateManager.IconUpdateCallback) target;
                IconUpdateManager.IconUpdater iconUpdater = (IconUpdateManager.IconUpdater) this.firstArg;
                ItemInfoWithIcon itemInfoWithIcon = (ItemInfoWithIcon) this.secondArg;
                // A null callback fails here, before the icon is applied.
                Objects.requireNonNull(iconUpdateCallback);
                iconUpdater.applyIcon(itemInfoWithIcon);
                // The icon is applied on every run, but the done flag lets the action fire once
                // per callback object. A second task sharing the callback only applies its icon.
                if (!iconUpdateCallback.done) {
                    iconUpdateCallback.done = true;
                    iconUpdateCallback.action.run();
                    return;
                }
                return;
            case 1:
                AnimationRunner.runAnimations((AnimationRunner) target, (Runnable) this.firstArg, (AnimationTarget[]) this.secondArg);
                return;
            case 2:
                ((AnimationProvider) target).onCreateAnimation((AnimationTarget[]) this.firstArg, (AnimationRunner.Callback) this.secondArg);
                return;
            case 3:
                BadgeHost badgeHost = (BadgeHost) target;
                Path path = (Path) this.firstArg;
                ItemInfo itemInfo = (ItemInfo) this.secondArg;
                BadgeState badgeState = badgeHost.badgeState;
                badgeState.pathForIcon = path;
                // hasIcon records that a path was assigned, apart from the path value itself.
                badgeState.hasIcon = true;
                // A disabled item takes the color filter of a FastBitmapDrawable put in its
                // disabled state, so the badge matches the disabled look. An enabled item leaves
                // any earlier filter in place.
                if (itemInfo.isDisabled()) {
                    FastBitmapDrawable fastBitmapDrawable = new FastBitmapDrawable(null, 0);
                    fastBitmapDrawable.setIsDisabled(true);
                    badgeHost.badgeState.colorFilter = (ColorMatrixColorFilter) fastBitmapDrawable.getColorFilter();
                }
                // The redraw is requested after the path and filter are both set, so it sees the
                // final state.
                badgeHost.badgeState.invalidate();
                return;
            case 4:
                SelectionHost selectionHost = (SelectionHost) target;
                ListenerRegistry.Listener listener = (ListenerRegistry.Listener) this.firstArg;
                ListenerRegistry.Notifier notifier = (ListenerRegistry.Notifier) this.secondArg;
                ListenerRegistry.Listener listener2 = selectionHost.listenerHolder.getListener();
                // The listener captured when the task was built is compared by reference with the
                // one registered now. If it was replaced or cleared in between, no notification is
                // sent.
                if (listener == listener2 && listener2 != null) {
                    notifier.notifyListener(listener);
                    return;
                }
                return;
            case 5:
                ItemDeleter itemDeleter = (ItemDeleter) target;
                FolderRecord folderRecord = (FolderRecord) this.firstArg;
                ItemChange itemChange = (ItemChange) this.secondArg;
                Objects.requireNonNull(itemDeleter);
                // Saving needs a record, an index above -100, and must not have flag bit 1 set
                // without bit 16. For example, flags 1 skips the save, flags 17 saves, and flags 0
                // saves. An index of exactly -100 does not save.
                boolean shouldSave = folderRecord != null && itemChange.index > -100 && !((itemChange.flags & 1) != 0 && (itemChange.flags & 16) != 16);
                if (shouldSave) {
                    // The save runs on Executors2.executor, and the code does not wait for it
                    // before the change callback below.
                    new SaveIconTask(itemDeleter, folderRecord, itemChange).executeOnExecutor(Executors2.executor, new Void[0]);
                }
                // The change is reported whether or not a save was started.
                itemDeleter.onItemChanged(itemChange);
                return;
            case 6:
                ItemDeleter itemDeleter2 = (ItemDeleter) target;
                Iterable iterable = (Iterable) this.firstArg;
                ItemDeleter.DeleteCallback deleteCallback = (ItemDeleter.DeleteCallback) this.secondArg;
                Objects.requireNonNull(itemDeleter2);
                // Each item is handled in turn: its row is deleted by item URI, it is removed from
                // the model while holding the model writer's lock, and the callback fires. Three
                // items give three deletes and three onDeleted calls, and an empty iterable gives
                // no callback.
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ItemInfo itemInfo2 = (ItemInfo) it.next();
                    Uri itemUri = ItemsContract.itemUri(itemInfo2.id);
                    itemDeleter2.context.getContentResolver().delete(itemUri, null, null);
                    ModelWriter modelWriter = itemDeleter2.modelWriter;
                    Context context = itemDeleter2.context;
                    ItemInfo[] itemInfoArr = {itemInfo2};
                    synchronized (modelWriter) {
                        modelWriter.removeItems(context, Arrays.asList(itemInfoArr));
                    }
                    deleteCallback.onDeleted();
                }
                return;
            case 7:
                ItemDeleter itemDeleter3 = (ItemDeleter) target;
                FolderInfo folderInfo = (FolderInfo) this.firstArg;
                ItemDeleter.DeleteCallback deleteCallback2 = (ItemDeleter.DeleteCallback) this.secondArg;
                ContentResolver contentResolver = itemDeleter3.context.getContentResolver();
                // One delete removes every row whose container is this folder's id.
                contentResolver.delete(ItemsContract.CONTENT_URI, "container=" + folderInfo.id, null);
                // The contents go to the model before the list is cleared. Clearing first would
                // pass an empty list and leave them in the model.
                itemDeleter3.modelWriter.removeItems(itemDeleter3.context, folderInfo.contents);
                folderInfo.contents.clear();
                // The folder's own row is deleted only after its children's rows.
                contentResolver.delete(ItemsContract.itemUri(folderInfo.id), null, null);
                ModelWriter modelWriter2 = itemDeleter3.modelWriter;
                Context context2 = itemDeleter3.context;
                ItemInfo[] itemInfoArr2 = {folderInfo};
                synchronized (modelWriter2) {
                    modelWriter2.removeItems(context2, Arrays.asList(itemInfoArr2));
                }
                // The callback fires once for the whole folder, after both its rows and its model
                // entries are gone.
                deleteCallback2.onDeleted();
                return;
            case 8:
                ((DrawableTarget) target).apply((ItemKey) this.firstArg, (Drawable) this.secondArg);
                return;
            case 9:
                DrawableLoader.RemovalTask removalTask = (DrawableLoader.RemovalTask) target;
                DrawableTarget drawableTarget = (DrawableTarget) this.firstArg;
                ItemKey itemKey = (ItemKey) this.secondArg;
                // Takes the target off the loader's pending set while holding the loader's lock.
                synchronized (removalTask.outer.lock) {
                    removalTask.outer.pending.remove(drawableTarget);
                }
                // The icon is reapplied only if the target is still among the loader's entries.
                // Otherwise the task ends without touching the target.
                if (removalTask.outer.entries.contains(drawableTarget)) {
                    drawableTarget.apply(itemKey, drawableTarget.icon);
                    return;
                }
                return;
            case 10:
                DrawerFolderFragment.FolderAdapter folderAdapter = (DrawerFolderFragment.FolderAdapter) target;
                DrawerFolderInfo drawerFolderInfo = (DrawerFolderInfo) this.firstArg;
                Spinner spinner = (Spinner) this.secondArg;
                Objects.requireNonNull(folderAdapter);
                int i2 = 0;
                // A tabIdForFolder of -1 or lower skips the search and selects position 0.
                if (drawerFolderInfo.tabIdForFolder > -1) {
                    while (true) {
                        if (i2 >= folderAdapter.fragment.tabs.size()) {
                            break;
                        }
                        DrawerFolderInfo drawerFolderInfo2 = folderAdapter.fragment.tabs.get(i2);
                        // Null tabs are skipped and the first match wins. For example, tabs with
                        // ids 5, 8 and 3 and a tabIdForFolder of 8 give position 1. With no match,
                        // position 0 is selected.
                        if (drawerFolderInfo2 != null && drawerFolderInfo2.tabId == drawerFolderInfo.tabIdForFolder) {
                            i = i2;
                            break;
                        }
                        i2++;
                    }
                }
                spinner.setSelection(i);
                return;
            case 11:
                LinearLayout linearLayout = (LinearLayout) target;
                View view2 = (View) this.firstArg;
                ViewRemovalCallback viewRemovalCallback = (ViewRemovalCallback) this.secondArg;
                // The view is removed before the callback runs, so the callback sees the layout
                // without it.
                linearLayout.removeView(view2);
                viewRemovalCallback.invoke();
                return;
            case 12:
                SmartspaceView smartspaceView = (SmartspaceView) target;
                String str = (String) this.firstArg;
                Drawable drawable = (Drawable) this.secondArg;
                // Each check throws if its value is null and names the parameter in the message,
                // before any view is touched.
                Intrinsics.checkNotNullParameter(smartspaceView, "this$0");
                Intrinsics.checkNotNullParameter(str, "$tempString");
                Intrinsics.checkNotNullParameter(drawable, "$weatherIcon");
                // The compact layout uses the primary views, otherwise the alt views. Each view is
                // null-checked and skipped if absent.
                if (smartspaceView.isCompact) {
                    // The icon container is hidden and the text container is shown and made
                    // clickable, so the text and weather icon replace the icon.
                    View view3 = smartspaceView.iconContainer;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                    View view4 = smartspaceView.textContainer;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                    View view5 = smartspaceView.textContainer;
                    if (view5 != null) {
                        view5.setOnClickListener(smartspaceView.clickListener);
                    }
                    TextView textView = smartspaceView.textView;
                    if (textView != null) {
                        textView.setText(str);
                    }
                    ImageView imageView = smartspaceView.weatherIconView;
                    if (imageView != null) {
                        imageView.setImageDrawable(drawable);
                        return;
                    }
                    return;
                }
                // The alt views get the same steps as the compact branch: hide the icon container,
                // show the text container and make it clickable, then set the text and weather
                // icon.
                View view6 = smartspaceView.altIconContainer;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                View view7 = smartspaceView.altTextContainer;
                if (view7 != null) {
                    view7.setVisibility(View.VISIBLE);
                }
                View view8 = smartspaceView.altTextContainer;
                if (view8 != null) {
                    view8.setOnClickListener(smartspaceView.clickListener);
                }
                TextView textView2 = smartspaceView.altTextView;
                if (textView2 != null) {
                    textView2.setText(str);
                }
                ImageView imageView2 = smartspaceView.altWeatherIconView;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(drawable);
                    return;
                }
                return;
            case 13:
                ExecutorCallAdapter.AsyncCall.CallbackDispatch callbackDispatch = (ExecutorCallAdapter.AsyncCall.CallbackDispatch) target;
                TaskCallback taskCallback = (TaskCallback) this.firstArg;
                Throwable th = (Throwable) this.secondArg;
                // The failure is reported against the outer call, the same object onResponse
                // receives.
                taskCallback.onFailure(callbackDispatch.outer, th);
                return;
            // This branch handles kind 14 and any kind without its own case. A new kind added
            // without a case lands here and fails on the cast. Cancellation is checked when the
            // task runs, so a call canceled after its response arrived reports failure with
            // IOException("Canceled") instead of onResponse.
            default:
                ExecutorCallAdapter.AsyncCall.CallbackDispatch callbackDispatch2 = (ExecutorCallAdapter.AsyncCall.CallbackDispatch) target;
                TaskCallback taskCallback2 = (TaskCallback) this.firstArg;
                Response response = (Response) this.secondArg;
                // The canceled state is read from the outer call when this task runs, not when the
                // response was received.
                if (callbackDispatch2.outer.call.isCanceled()) {
                    taskCallback2.onFailure(callbackDispatch2.outer, new IOException("Canceled"));
                    return;
                } else {
                    // The response goes to onResponse with the outer call, the same object a
                    // failure is reported against.
                    taskCallback2.onResponse(callbackDispatch2.outer, response);
                    return;
                }
        }
    }
}
