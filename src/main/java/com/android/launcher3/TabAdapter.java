/*
 * Shows the drawer tabs that the fragment holds, one row each, and wires each row's handle, tap
 * and long press back to the fragment. The adapter keeps no list of its own: counting, binding,
 * removing and inserting all go through fragment.getTabs(). Each change to that list is followed
 * by the matching notify call, so the RecyclerView shows it.
 */
package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import projekt.launcher.R;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The drawer tabs screen's list: one row a tab, showing its title and a drag handle. A tap picks
 * the tab's apps, a long press renames or removes it.
 */
public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DrawerTabFragment fragment;

    public TabAdapter(DrawerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return fragment.getTabs().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerTabFragment.TabViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawerTabFragment.TabViewHolder tab = (DrawerTabFragment.TabViewHolder) holder;
        tab.title.setText(fragment.getTabs().get(position).title);
        tab.handle.setOnTouchListener(new TouchHelperListener(fragment.touchHelper, tab));
        // The position is read when the row is tapped, not when it is bound, because rows can be
        // dragged to new places after binding.
        tab.itemView.setOnClickListener(v -> fragment.pickApps(tab.getAdapterPosition()));
        tab.itemView.setOnLongClickListener(v -> {
            fragment.editTab(tab.getAdapterPosition());
            return true;
        });
    }

    public void removeItem(int position) {
        fragment.getTabs().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The item must be a DrawerFolderInfo, or the cast throws ClassCastException.
     */
    public void insertItem(int position, FolderInfo item) {
        fragment.getTabs().add(position, (DrawerFolderInfo) item);
        notifyItemInserted(position);
    }
}
