/*
 * Drives swipe-to-delete and drag-to-reorder for a list of drawer folders in a RecyclerView. While
 * a row is swiped, onChildDraw paints a tinted background over the uncovered part and a delete
 * icon near the exposed edge, and gives one haptic tick on crossing half the row width. onSwiped
 * asks the removable predicate whether the folder may go, and onMove swaps two folders and saves
 * the whole list. The two last-offset fields carry swipe state between draw calls.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;

public final class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public final Context context;
    public final FolderList<DrawerFolderInfo> dataSource;
    public final Function1<DrawerFolderInfo, Boolean> removable;

    /**
     * Both offsets use -1 to mean no swipe; lastDx keeps the latest rightward offset and
     * lastSwipeOffsetLeft the latest leftward one.
     */
    public float lastSwipeOffsetLeft;
    public float lastDx;
    public final Drawable deleteIcon;
    public ColorDrawable swipeBackground;
    /**
     * Set to false after a haptic tick and back to true once the swipe falls below half the width,
     * so crossing the line gives one tick.
     */
    public boolean canVibrate;
    /**
     * Resolved from resources on first use, so the margin is read once, during the first draw of a
     * swipe.
     */
    public final Lazy swipeMargin;
    public View activeView;
    public Drawable originalBackground;

    public SwipeDeleteCallback(final Context context, final FolderList<DrawerFolderInfo> dataSource,
                               final Function1<? super DrawerFolderInfo, Boolean> removable) {
        // Drags move rows up or down; swipes go left or right.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

        this.context = context;
        this.dataSource = dataSource;
        this.removable = (Function1<DrawerFolderInfo, Boolean>) removable;

        this.lastSwipeOffsetLeft = this.lastDx = -1f;
        this.deleteIcon = ContextUtils.DrawableLoader.getDrawable(context, R.drawable.ic_delete_backup);
        Intrinsics.checkNotNull(this.deleteIcon);
        this.swipeBackground = new ColorDrawable(ContextUtils.getColor(context,
                R.color.uninstall_target_hover_tint));
        this.canVibrate = true;
        this.swipeMargin = LazyKt.lazy(new SwipeMarginProvider());
    }

    @Override
    public void onChildDraw(final Canvas canvas, final RecyclerView recyclerView,
                            final RecyclerView.ViewHolder viewHolder, float dX, final float dY,
                            final int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A row with no adapter position is neither painted nor moved.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

        final View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");

        if (dX > 0) {
            // Swipe to the right
            this.lastDx = dX;
            int top = view.getTop();
            // Centres the icon vertically in the row; a 120 px row with a 48 px icon gives iconTop
            // = top + 36.
            int iconTop = ((view.getHeight() - this.deleteIcon.getIntrinsicHeight()) / 2) + top;
            int bottom = iconTop + this.deleteIcon.getIntrinsicHeight();
            // The margin float is truncated to whole pixels before it offsets the icon from the
            // row's left edge.
            int left = view.getLeft() + (int)((Number) this.swipeMargin.getValue()).floatValue();
            int right = left + this.deleteIcon.getIntrinsicWidth();

            this.deleteIcon.setBounds(left, iconTop, right, bottom);
            // The background grows from the left edge by dX, so it covers only the part the row
            // has slid away from.
            int right2 = view.getLeft() + (int) dX;

            this.swipeBackground.setBounds(view.getLeft(), view.getTop(), right2, view.getBottom());
        } else if (dX < 0) {
            // Swipe to the left
            this.lastSwipeOffsetLeft = dX;
            final int top = view.getTop();
            final int iconTop = ((view.getHeight() - this.deleteIcon.getIntrinsicHeight()) / 2) + top;
            final int bottom = iconTop + this.deleteIcon.getIntrinsicHeight();
            // Mirror of the rightward case: the icon sits a margin in from the right edge.
            final int right = view.getRight() - (int)((Number) this.swipeMargin.getValue()).floatValue();
            final int left = right - this.deleteIcon.getIntrinsicWidth();

            this.deleteIcon.setBounds(left, iconTop, right, bottom);
            // dX is negative here, so right edge plus dX is left of the row's right side; dX =
            // -200 on a row ending at 1080 starts the background at 880.
            final int left2 = view.getRight() + (int) dX;

            this.swipeBackground.setBounds(left2, view.getTop(), view.getRight(), view.getBottom());
        } else {
            // view is unSwiped
            this.lastSwipeOffsetLeft = this.lastDx = -1f;
            // Zero bounds make the background draw nothing while the row rests.
            this.swipeBackground.setBounds(0, 0, 0, 0);
        }

        // Fraction of the row width swiped; a 1000 px row at dX = -600 gives 0.6 and triggers the
        // tick.
        if ((Math.abs(dX / view.getMeasuredWidth()) > 0.5f)) {
            if (this.canVibrate) {
                this.canVibrate = false;
                recyclerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        } else this.canVibrate = true;

        this.swipeBackground.draw(canvas);

        // Both offsets equal, as after the reset to -1 when dX is zero, means no swipe is shown;
        // the icon is then skipped so it is not painted at bounds kept from an earlier frame.
        final boolean isCanceled = lastSwipeOffsetLeft == lastDx;
        if (!isCanceled) {
            this.deleteIcon.draw(canvas);
        }

        // The base call moves the row itself after the background and icon are painted beneath it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press never starts a drag on its own; drags must be started another way.
        return false;
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        // While a row is dragged or swiped its background is swapped for a solid colour, and the
        // old one is kept to restore.
        if ((actionState == ItemTouchHelper.ACTION_STATE_DRAG || actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
                && viewHolder != null) {
            // Grabbed a ViewHolder
            activeView = viewHolder.itemView;
            Intrinsics.checkNotNull(activeView);
            originalBackground = activeView.getBackground();
            Intrinsics.checkNotNull(activeView);
            activeView.setBackground(new ColorDrawable(ContextUtils.getColor(context,
                    R.color.settings_window_color)));
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && activeView != null) {
            // Released a ViewHolder
            Intrinsics.checkNotNull(activeView);
            // On release the saved background goes back and both references are cleared, so the
            // next grab starts fresh.
            activeView.setBackground(originalBackground);
            activeView = null;
            originalBackground = null;
        }
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                          final RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        int toPosition = target.getAdapterPosition();
        int fromPosition = viewHolder.getAdapterPosition();

        // The swap changes list order but not each folder's own position field, so both are
        // rewritten to match their new indexes.
        this.dataSource.swap(toPosition, fromPosition);

        this.dataSource.get(fromPosition).position = fromPosition;
        this.dataSource.get(toPosition).position = toPosition;

        // The full list is saved on every move step, not only when the drag ends.
        Executors2.saveFolders(this.dataSource.getItems());

        return true;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        final int position = viewHolder.getAdapterPosition();
        final DrawerFolderInfo removedItem = this.dataSource.get(position);
        // The caller's predicate decides per folder; a false result keeps the folder.
        final boolean canRemoveFolder = this.removable.invoke(removedItem);

        if (canRemoveFolder) {
            this.dataSource.removeAt(position);
        } else {
            // For a folder that stays, the change notice at its position is sent instead of a
            // removal.
            this.dataSource.notifyItemChanged(position);
        }
        // Offsets are reset so the next swipe starts with no icon drawn.
        this.lastSwipeOffsetLeft = this.lastDx = -1f;
    }

    private final class SwipeMarginProvider extends Lambda implements Function0 {
        SwipeMarginProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return SwipeDeleteCallback.this.context.getResources()
                    .getDimension(R.dimen.swipe_text_margin_less);
        }
    }
}
