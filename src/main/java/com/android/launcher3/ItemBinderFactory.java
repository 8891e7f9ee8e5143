package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Makes a binder fill each app row with the app's label and icon and a check box that shows, and
 * on a click on the row toggles, whether the app is chosen in items.
 */
public final class ItemBinderFactory extends Lambda implements Function1 {
    public final ItemSource<Object> items;

    public ItemBinderFactory(ItemSource<Object> items) {
        super(1);
        this.items = items;
    }

    @Override
    public Object invoke(Object binder) {
        ((AppBinder<?>) binder).factory = this;
        return Unit.INSTANCE;
    }

    public void bind(BaseAppChooserFragment.AppViewHolder holder, int position) {
        LauncherActivityInfo info = (LauncherActivityInfo) items.get(position);
        holder.label.setText(info.getLabel());
        holder.icon.setImageDrawable(info.getIcon(0));
        holder.check.setChecked(items.isSelected(position));
        holder.itemView.setOnClickListener(v -> {
            int row = holder.getAdapterPosition();
            items.toggle(row);
            holder.check.setChecked(items.isSelected(row));
        });
    }
}
