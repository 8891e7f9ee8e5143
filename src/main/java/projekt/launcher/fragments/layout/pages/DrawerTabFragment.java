package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ClickHandler;
import com.android.launcher3.DrawerTabListener;
import com.android.launcher3.Executors2;
import com.android.launcher3.FolderList;
import com.android.launcher3.InsetsValues;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.TabAdapter;


import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.layout.HandleDragCallback;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The drawer tabs screen: its settings page sits in the R.id.config container, the tabs list
 * below it.
 */
public class DrawerTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drawer_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.config, new MathUtils()).commit();
        }
        view.findViewById(R.id.create_button).setOnClickListener(new ClickHandler(this));
        tabList = view.findViewById(R.id.tab_list);
        tabList.setLayoutManager(new LinearLayoutManager(requireContext()));
        tabList.setAdapter(getAdapter());
        // Tabs are dragged by their handles only; the new order is stored when the drag ends.
        touchHelper = new ItemTouchHelper(new HandleDragCallback(getTabs(), this::refreshTabs));
        touchHelper.attachToRecyclerView(tabList);
        ViewCompat.setOnApplyWindowInsetsListener(tabList, new DrawerTabListener(this, TAB_INDEX));
        // The apps picked for the selected tab come back under this key.
        getParentFragmentManager().setFragmentResultListener("selected_items", getViewLifecycleOwner(),
                new DrawerTabListener(this, TAB_INDEX));
    }

    /** The drawer tabs' settings page. */
    public static class MathUtils extends BaseSettingsFragment {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.drawer_tab_preferences);
        }
    }

    public static final int TAB_INDEX = 0;
    public static final int INIT_TRIGGER = 0;

    /** The tab whose apps are being picked; -1 when none is. */
    public int selectedIndex = -1;

    private RecyclerView tabList;
    /** Drags tabs by their handles to reorder them. */
    public ItemTouchHelper touchHelper;
    private FolderList<DrawerFolderInfo> tabs;
    private TabAdapter adapter;

    public FolderList<DrawerFolderInfo> getTabs() {
        if (tabs == null) {
            tabs = new FolderList<>();
            tabs.addAll(LauncherPrefs.getDrawerTabs());
        }
        return tabs;
    }

    public TabAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TabAdapter(this);
        }
        return adapter;
    }

    /** Numbers the tabs in list order, stores them and redraws the list. */
    public void refreshTabs() {
        FolderList<DrawerFolderInfo> tabs = getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        App.getPrefs().setDrawerTabs(Executors2.getInstance().serialize(tabs));
        getAdapter().notifyDataSetChanged();
    }

    /** A tab's row: its title and the handle it is dragged by. */
    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View handle;

        public TabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            handle = itemView.findViewById(R.id.icon);
        }
    }

    /** Pads the tabs list clear of the system bars. */
    public void setInsets(InsetsValues insets) {
        tabList.setPadding(insets.left, tabList.getPaddingTop(), insets.right, insets.bottom);
    }
}
