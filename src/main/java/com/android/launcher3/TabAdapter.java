package com.android.launcher3;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The drawer tabs screen's list: one row a tab, showing its title.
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
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(fragment.getTabs().get(position).title);
    }

    public void removeItem(int position) {
        fragment.getTabs().remove(position);
        notifyItemRemoved(position);
    }

    public void insertItem(int position, FolderInfo item) {
        fragment.getTabs().add(position, (DrawerFolderInfo) item);
        notifyItemInserted(position);
    }
}
