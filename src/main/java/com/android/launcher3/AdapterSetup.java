package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter put together by a setup block: its data source, its row layout and the binder
 * that fills each row.
 */
public final class AdapterSetup extends RecyclerView.Adapter<BaseAppChooserFragment.AppViewHolder> {
    public ItemSource<Object> items;
    private int layout;
    private AppBinder<?> binder;

    public void setLayout(int layout, AppBinder<?> binder) {
        this.layout = layout;
        this.binder = binder;
    }

    @Override
    public BaseAppChooserFragment.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseAppChooserFragment.AppViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAppChooserFragment.AppViewHolder holder, int position) {
        binder.factory.bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
