package projekt.launcher.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.android.launcher3.IconCacheHolder;
import com.android.launcher3.ItemInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Picks an icon for an app from the icon packs, with a search field over the icons.
 */
public class ChooseIconActivity extends AppCompatActivity {

    /** The item waiting for the icon chosen here, or null. */
    public static final AtomicReference<ItemInfo> pendingInfo = new AtomicReference<>();

    /** True while the search field is closed, so the icons are shown unfiltered. */
    public boolean searchClosed = true;
    /** Apps' own icons are offered instead of an icon pack's. */
    public boolean useAppIcons;
    /** The icon pack offered, and the key the chosen icon is stored under. */
    public String packName;
    public String iconKey;
    public final IconCacheHolder iconCache = new IconCacheHolder(this);
    /** The pack's icons by drawable name and their labels, in one order; the fallback icons stand in when the pack lists none. */
    public List<String> iconList;
    public List<String> labelList;
    public List<String> fallbackIconList;
    public boolean useFallbackList;
    public IconAdapter iconAdapter;

    public void updateSearchState(boolean closed) {
        searchClosed = closed;
        invalidateOptionsMenu();
    }

    /** The icons offered; with app icons, by the packages they come from. */
    public static class IconAdapter {
        public ChooseIconActivity activity;
        public List<String> packageNames;
        /** The icons shown, as the search leaves them. */
        public List<String> icons;
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public IconHolder(View itemView) {
            super(itemView);
        }
    }
}
