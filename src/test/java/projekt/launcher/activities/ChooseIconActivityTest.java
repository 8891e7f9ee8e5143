/*
 * Drives the icon chooser under Robolectric. One test installs two apps with colour icons and
 * opens the chooser with an empty pack, so the apps' own icons are listed. It then narrows the
 * list by a search and clicks the remaining icon, checking that a file is stored under the
 * icon_key extra and that the screen closes. The other test replaces the activity's icon, label
 * and fallback lists with known values. It then checks that ChooseIconSearchListener matches pack
 * labels, or the fallback names while useFallbackList is set. The pending item is static state
 * that must be set before the activity is built.
 */
package projekt.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import projekt.launcher.R;
import projekt.launcher.fragments.SettingsScreens;

/** The icon chooser, opened for an item that waits for its icon. */
@RunWith(RobolectricTestRunner.class)
public class ChooseIconActivityTest {

    @Test
    public void searchedAppIconIsStoredForThePendingItem() throws Exception {
        // Each package is installed, given a solid-colour icon and registered as launchable, so
        // the chooser has exactly two app icons to list.
        for (String app : new String[]{"com.example.mail", "com.example.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(app, new ColorDrawable(0xff3060c0));
            SettingsScreens.addLaunchableApp(new ComponentName(app, app + ".Main"));
        }
        ItemInfo item = new ItemInfo();
        item.intent = new Intent().setComponent(new ComponentName("com.example.maps", "com.example.maps.Main"));
        // The chooser takes the item waiting for an icon from this static holder, so it has to be
        // set before the activity is built.
        ChooseIconActivity.pendingInfo.set(item);
        // An empty pack offers the apps' own icons.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseIconActivity.class)
                .putExtra("icon_pack", "").putExtra("icon_key", "maps_icon");
        ChooseIconActivity activity = Robolectric.buildActivity(ChooseIconActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.icon_list);
        // Both launchable apps are listed before any search narrows them.
        assertEquals(2, list.getAdapter().getItemCount());

        ((SearchView) activity.findViewById(R.id.icon_search)).setQuery("MAPS", false);
        // The query is upper case while the package names are lower case, yet one match remains,
        // so the filter ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates no view holders until it is measured and laid out, so the click
        // below needs this pass.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The chosen icon is written under custom_icons with the icon_key extra as its name, and a
        // non-empty file shows that image data was saved.
        assertTrue(new File(activity.getFilesDir(), "custom_icons/maps_icon.png").length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchMatchesPackLabelsOrElseFallbackNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseIconActivity.class)
                .putExtra("icon_pack", "com.example.pack");
        ChooseIconActivity activity = Robolectric.buildActivity(ChooseIconActivity.class, intent).setup().get();
        // The pack isn't installed, so it lists no icons: the fallback stands in.
        assertTrue(activity.useFallbackList);
        // Clearing the flag makes the search read the pack's labels; the three lists are set by
        // hand so each result below can be traced.
        activity.useFallbackList = false;
        activity.iconList = Arrays.asList("ic_mail", "ic_maps");
        activity.labelList = Arrays.asList("Post", "Atlas");
        activity.fallbackIconList = Arrays.asList("mail_alt", "maps_alt");
        ChooseIconSearchListener search = new ChooseIconSearchListener(activity);
        // 'ATLAS' matches the label 'Atlas', which belongs to ic_maps at index 1, despite the
        // different case, so only that icon is shown.
        search.onQueryTextChange("ATLAS");
        assertEquals(Arrays.asList("ic_maps"), activity.iconAdapter.icons);
        search.onQueryTextChange("mail");
        // 'mail' matches neither 'Post' nor 'Atlas', and the icon name ic_mail is not searched
        // while the fallback is off, so nothing is shown.
        assertEquals(Arrays.asList(), activity.iconAdapter.icons);
        activity.useFallbackList = true;
        search.onQueryTextChange("mail");
        // With the flag set again, the same query is matched against the fallback names, giving
        // mail_alt alone.
        assertEquals(Arrays.asList("mail_alt"), activity.iconAdapter.icons);
    }
}
