package projekt.launcher.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.launcher3.ClickActionHandler;
import com.android.launcher3.Executors2;
import com.android.launcher3.IconCacheHolder;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.TaggedDispatcher;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * Picks an icon for an app from the icon packs, with a search field over the icons.
 * Its intent may name the pack ("icon_pack", else the pack in use; empty for the apps' own icons)
 * and the key the icon is stored under ("icon_key").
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_icon);
        String pack = getIntent().getStringExtra("icon_pack");
        packName = pack != null ? pack : App.getPrefs().getIconPack();
        iconKey = getIntent().getStringExtra("icon_key");
        useAppIcons = packName.isEmpty();
        iconList = new ArrayList<>();
        labelList = new ArrayList<>();
        if (useAppIcons) {
            for (LauncherActivityInfo info : Executors2.getLaunchableActivities(this)) {
                iconList.add(info.getComponentName().getPackageName());
                labelList.add(info.getLabel().toString());
            }
        } else {
            iconList = packDrawables("drawable");
            for (String name : iconList) {
                labelList.add(name.replace('_', ' '));
            }
            useFallbackList = iconList.isEmpty();
            // The appfilter's drawables are offered only when the pack lists no drawables.
            fallbackIconList = useFallbackList ? packDrawables("appfilter") : new ArrayList<>();
        }
        iconAdapter = new IconAdapter(this);
        RecyclerView list = findViewById(R.id.icon_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(iconAdapter);
        SearchView search = findViewById(R.id.icon_search);
        search.setOnQueryTextListener(new ChooseIconSearchListener(this));
        search.setOnCloseListener(new TaggedDispatcher(this));
        search.setOnSearchClickListener(v -> updateSearchState(false));
    }

    /** The drawable names that the pack's res/xml file of that name lists, each once. */
    private List<String> packDrawables(String xml) {
        List<String> names = new ArrayList<>();
        try {
            Resources res = getPackageManager().getResourcesForApplication(packName);
            int id = res.getIdentifier(xml, "xml", packName);
            XmlPullParser parser = id == 0 ? null : res.getXml(id);
            for (int event = id == 0 ? XmlPullParser.END_DOCUMENT : parser.getEventType();
                    event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = event == XmlPullParser.START_TAG ? parser.getAttributeValue(null, "drawable") : null;
                if (name != null && !names.contains(name)) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            // not installed or unreadable: the pack offers no icons
        }
        return names;
    }

    public void updateSearchState(boolean closed) {
        searchClosed = closed;
        invalidateOptionsMenu();
    }

    /** The icons offered; with app icons, by the packages they come from. */
    public static class IconAdapter extends RecyclerView.Adapter<IconHolder> {
        public ChooseIconActivity activity;
        public List<String> packageNames;
        /** The icons shown, as the search leaves them. */
        public List<String> icons;

        public IconAdapter(ChooseIconActivity activity) {
            this.activity = activity;
            icons = activity.useFallbackList ? activity.fallbackIconList : activity.iconList;
            packageNames = icons;
        }

        @Override
        public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int size = parent.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 2));
            return new IconHolder(view);
        }

        @Override
        public void onBindViewHolder(IconHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            String name = icons.get(position);
            if (activity.useAppIcons) {
                try {
                    view.setImageDrawable(activity.getPackageManager().getApplicationIcon(name));
                } catch (PackageManager.NameNotFoundException e) {
                    view.setImageDrawable(null);
                }
            } else {
                // A pack icon's name goes with its pick.
                view.setTag(name);
                view.setImageDrawable(activity.iconCache.getIcon(activity.packName, name));
            }
            view.setOnClickListener(new ClickActionHandler(this, holder, icons));
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }
    }

    public static class IconHolder extends RecyclerView.ViewHolder {
        public IconHolder(View itemView) {
            super(itemView);
        }
    }
}
