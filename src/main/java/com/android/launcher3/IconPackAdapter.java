/*
 * Binds a fixed list of icon packs to label views and reports a tap to the listener. The
 * constructor builds the list once, and each bind shows one pack's label and icon and wires the
 * tap to that pack's package.
 */
package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;

/**
 * The icon packs on the home screen's strip, the system icons first; a tap chooses one.
 */
public final class IconPackAdapter extends RecyclerView.Adapter<IconPackAdapter.ViewHolder> {
    private final List<IconPackListener.IconPackInfo> packs = new ArrayList<>();
    private final Listener listener;

    /**
     * The default entry has no icon and an empty package, so choosing it passes "" to the
     * listener. The installed packs follow in the map's iteration order, not sorted.
     */
    public IconPackAdapter(ProjektLauncher launcher, Listener listener) {
        this.listener = listener;
        packs.add(new IconPackListener.IconPackInfo(launcher.getString(R.string.icon_pack_default), null, ""));
        packs.addAll(IconPackListener.getIconPacks(launcher).values());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_pack_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IconPackListener.IconPackInfo pack = packs.get(position);
        // The inflated item's root must be a TextView, since the label and icon are set on it
        // directly.
        TextView label = (TextView) holder.itemView;
        label.setText(pack.label);
        label.setCompoundDrawablesWithIntrinsicBounds(null, pack.icon, null, null);
        // Each bind sets a new listener that captures this position's pack, so a recycled view
        // never reports the pack it showed before.
        label.setOnClickListener(v -> listener.onIconPackChosen(pack.packageName));
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Hears which pack was chosen; the package is empty for the system icons. */
    public interface Listener {
        void onIconPackChosen(String packageName);
    }
}
