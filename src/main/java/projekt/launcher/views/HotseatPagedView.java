package projekt.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.launcher3.Launcher;
import com.android.launcher3.NotificationRefresher;

/**
 * One page of the dock when it has more than one.
 */
public class HotseatPagedView extends FrameLayout {
    public final NotificationRefresher launcher;
    /** The page's place in the dock. */
    public int pageIndex;

    public HotseatPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (NotificationRefresher) Launcher.getLauncher(context);
    }
}
