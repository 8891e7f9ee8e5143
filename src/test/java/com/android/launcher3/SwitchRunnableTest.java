/*
 * Each SwitchRunnable constructor picks a job from the types it is given, and the tests call run()
 * on the test thread. SettingsActivity.preferenceIds is a static map keyed by Preference
 * instances, so one activity's screens and later runs all add to the same map. The popup and
 * provider tests build their objects by hand and check only the fields that run() fills.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.android.launcher3.notification.NotificationFooterLayout;
import com.android.launcher3.popup.PopupContainerWithArrow;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.fragments.layout.widgets.Smartspace;

/** The deferred jobs: the settings search index (13), the popup's notifications (6), providers (9). */
@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableTest {

    /** A settings screen the index has no destination for. */
    public static class UnlistedFragment extends BaseSettingsFragment {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Reuses the smartspace XML, so this screen inflates the same kind of preferences as
            // Smartspace, but as new instances that the index has not seen.
            addPreferencesFromResource(R.xml.smartspace_preferences);
        }
    }

    private static <T extends Fragment> T add(SettingsActivity activity, T fragment) {
        // commitNow attaches the fragment synchronously, so onCreatePreferences has inflated the
        // screen before the runnable reads it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void searchIndexMapsCategorisedPreferencesToTheirScreenOnce() {
        // The map is static and outlives activities and tests, so it is emptied before counting.
        SettingsActivity.preferenceIds.clear();
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        Smartspace smartspace = add(activity, new Smartspace());
        new SwitchRunnable(activity, smartspace).run();
        Preference calendar = smartspace.getCalendarPreference();
        // The clock's, the weather's and the calendar's entries.
        assertEquals(8, SettingsActivity.preferenceIds.size());
        assertEquals(R.id.smartspace, (int) SettingsActivity.preferenceIds.get(calendar));

        // Plain fragments are skipped; a mapped preference keeps its first screen.
        new SwitchRunnable(activity, new Fragment()).run();
        new SwitchRunnable(activity, smartspace).run();
        // Still 8: the plain Fragment added nothing, and running Smartspace again added no
        // duplicate keys.
        assertEquals(8, SettingsActivity.preferenceIds.size());

        // A screen with no branch fails only once it brings a preference still to be mapped.
        UnlistedFragment unlisted = add(activity, new UnlistedFragment());
        // Its preferences are fresh instances not yet in the map, so indexing reaches the missing
        // branch and throws.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new SwitchRunnable(activity, unlisted).run());
        assertTrue(e.getMessage().startsWith("Unexpected fragment"));
    }

    @Test
    public void popupBindsTheFirstNotificationAndShowsAtMostFiveIcons() {
        PopupContainerWithArrow popup = new PopupContainerWithArrow(RuntimeEnvironment.getApplication(), null);
        // The popup is built without a layout, so the text view and footer views that run() fills
        // are set by hand.
        popup.panel.binder.text = new android.widget.TextView(RuntimeEnvironment.getApplication());
        NotificationFooterLayout footer = popup.panel.footer;
        footer.iconRow = new LinearLayout(RuntimeEnvironment.getApplication());
        footer.overflowEllipsis = new View(RuntimeEnvironment.getApplication());
        List<NotificationItem> items = new ArrayList<>();
        // Eight notifications: the first is bound to the panel's binder, and the other seven split
        // into 5 footer icons and 2 overflow entries.
        for (int i = 0; i < 8; i++) {
            items.add(new NotificationItem());
        }
        new SwitchRunnable(popup, items).run();
        assertSame(items.get(0), popup.panel.binder.item);
        assertEquals(5, footer.iconRow.getChildCount());
        assertEquals(2, footer.overflowNotifications.size());
        // The ellipsis is shown because the overflow list is not empty.
        assertEquals(View.VISIBLE, footer.overflowEllipsis.getVisibility());
    }

    @Test
    public void aDelegateProviderIsSuppliedOnlyOnce() {
        List<Provider> supplied = new ArrayList<>();
        // The delegate's callback is supplied::add, so the list records every provider it is
        // given.
        DelegateProvider delegate = new DelegateProvider(supplied::add);
        Provider<String> provider = () -> "value";
        new SwitchRunnable(delegate, provider).run();
        assertEquals(List.of(provider), supplied);
        assertSame(provider, delegate.state);
        // The delegate already holds a provider, so supplying one again throws.
        assertThrows(IllegalStateException.class, () -> new SwitchRunnable(delegate, provider).run());
    }
}
