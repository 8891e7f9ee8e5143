package projekt.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.launcher3.GestureLauncher;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.NotificationRefresher;
import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.popup.PopupNotificationController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import projekt.launcher.activities.IntroActivity;

/**
 * The home screen.
 */
public class ProjektLauncher extends NotificationRefresher {

    /** True until the settings search has loaded its screens once. */
    public static boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first start the intro shows first; the settings reset keeps it from showing again.
        if (App.getPrefs().prefs.getBoolean("pref_first_start", true)) {
            App.getPrefs().prefs.edit().putBoolean("pref_first_start", false).apply();
            startActivity(new Intent(this, IntroActivity.class));
        }
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
        setContentView(R.layout.launcher);
        rootView = findViewById(R.id.launcher);
        IconPackHost.getInstance(this).launcher = this;
        NotificationListener.notificationsChangedListener = new PopupNotificationController(IconPackHost.getInstance().appContextHolder);
        refreshWallpaperDimmer();
    }

    /** A shortcut from the action chooser runs its gesture action. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("projekt.launcher.action.START_ACTION".equals(intent.getAction())) {
            GestureLauncher.INSTANCE.launch(this, intent.getStringExtra("action"), intent.getStringExtra("package"), true, null, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IconPackHost host = IconPackHost.getInstance();
        if (host != null && host.launcher == this) {
            host.launcher = null;
        }
    }

    /** Reloads the launcher's state and builds the home screen again, so that it shows changed settings. */
    public void recreateLauncher() {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new PrefChangeRecreateTask(this).execute(continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The overview's button that makes the page shown the default one. */
    public ImageView getDefaultPageButton() {
        return findViewById(R.id.default_page_button);
    }

    /** Darkens the wallpaper behind the home screen as far as the dimmer settings ask. */
    public void refreshWallpaperDimmer() {
        LauncherPrefs prefs = App.getPrefs();
        // The stored strength is the share of the wallpaper's light that stays.
        float kept = prefs.isWallpaperDimmerEnabled() ? prefs.prefs.getFloat("wallpaper_dimmer_strength", 1f) : 1f;
        findViewById(R.id.wallpaper_dimmer).setAlpha(1 - kept);
    }
}
