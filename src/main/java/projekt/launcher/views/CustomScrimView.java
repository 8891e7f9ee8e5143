package projekt.launcher.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.LauncherUtils;
import com.android.launcher3.ScrimShadow;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The drawer's background over the home screen: the drawer's colour at the scrim's alpha.
 */
public class CustomScrimView extends View {
    public final Settings settings = new Settings();
    /** From 0 (none) to 1 (the drawer's full colour). */
    public float scrimAlpha;
    public ScrimShadow leftShadow;
    public ScrimShadow rightShadow;
    public float shadowInset;

    public CustomScrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The drawer's content that the scrim lies behind. */
    public View getContentView() {
        return ((View) getParent()).findViewById(R.id.apps_view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = App.getPrefs().getDrawerBackgroundColor();
        canvas.drawColor(Color.argb(Math.round(Color.alpha(color) * scrimAlpha), Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Whether the scrim follows the drawer; a low-memory device is offered no such effect. */
    public static final class Settings {
        public boolean isEnabled() {
            return !LauncherUtils.isRestricted();
        }
    }
}
