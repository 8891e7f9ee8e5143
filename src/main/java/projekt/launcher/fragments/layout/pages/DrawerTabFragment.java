package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AlertDialogBuilder;
import com.android.launcher3.ChooserBinding;
import com.android.launcher3.ClickHandler;
import com.android.launcher3.DialogClickHandler;
import com.android.launcher3.DismissListeners;
import com.android.launcher3.DrawerTabListener;
import com.android.launcher3.Executors2;
import com.android.launcher3.FolderList;
import com.android.launcher3.FolderNameDialogListener;
import com.android.launcher3.InsetsValues;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.TabAdapter;

import java.util.ArrayList;
import java.util.List;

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

    /** Opens the app picker with the tab's apps checked; the apps picked become the tab's. */
    public void pickApps(int position) {
        selectedIndex = position;
        List<ComponentName> apps = new ArrayList<>();
        for (ShortcutInfo app : getTabs().get(position).contents) {
            if (app.getTargetComponent() != null) {
                apps.add(app.getTargetComponent());
            }
        }
        Bundle args = new Bundle();
        args.putParcelableArray("selected_items", apps.toArray(new ComponentName[0]));
        NavHostFragment.findNavController(this).navigate(R.id.drawerFolderSelectFragment, args);
    }

    /** The tab's rename dialog; its third button asks before the tab is removed. */
    public void editTab(int position) {
        DrawerFolderInfo tab = getTabs().get(position);
        ChooserBinding binding = ChooserBinding.inflate(getLayoutInflater(), null, false);
        ((EditText) binding.edit).setText(tab.title);
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.params.mView = binding.rootView;
        builder.setTitle(R.string.pages_drawer_tabs_rename);
        builder.setPositiveButton(android.R.string.ok, new FolderNameDialogListener(tab, binding, this, position));
        builder.setNegativeButton(android.R.string.cancel, DismissListeners.NULL_LISTENER_TABS);
        builder.setNeutralButton(R.string.pages_drawer_tabs_remove, (dialog, which) -> {
            AlertDialogBuilder confirm = new AlertDialogBuilder(requireContext());
            confirm.setTitle(R.string.pages_drawer_tabs_remove);
            confirm.setMessage(R.string.drawer_tabs_confirm_remove);
            confirm.setPositiveButton(android.R.string.yes, new DialogClickHandler(this, tab));
            confirm.setNegativeButton(android.R.string.no, DismissListeners.NULL_LISTENER_TABS);
            confirm.show();
        });
        builder.show();
    }

    /** Pads the tabs list clear of the system bars. */
    public void setInsets(InsetsValues insets) {
        tabList.setPadding(insets.left, tabList.getPaddingTop(), insets.right, insets.bottom);
    }
}
