package projekt.launcher.fragments.layout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Moves a list's rows as they are dragged by their handles (a long press starts no drag, a swipe
 * does nothing); dropped runs when a drag ends.
 */
public final class HandleDragCallback extends ItemTouchHelper.SimpleCallback {
    private final List<?> items;
    private final Runnable dropped;

    public HandleDragCallback(List<?> items, Runnable dropped) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.items = items;
        this.dropped = dropped;
    }

    @Override
    public boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        Collections.swap(items, from.getAdapterPosition(), to.getAdapterPosition());
        list.getAdapter().notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView list, RecyclerView.ViewHolder holder) {
        super.clearView(list, holder);
        dropped.run();
    }
}
