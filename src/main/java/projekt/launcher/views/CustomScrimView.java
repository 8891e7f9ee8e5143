package projekt.launcher.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.ScrimShadow;
import com.android.launcher3.ThemeUtils;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * The drawer's background over the home screen: the drawer's colour at its opacity and the
 * scrim's alpha, with the gradient glow while it is on.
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

    private final Paint glowPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        LauncherPrefs prefs = App.getPrefs();
        int color = prefs.getDrawerBackgroundColor();
        // A custom opacity (percent) scales the colour's own alpha; -1 leaves it.
        int opacity = prefs.getDrawerOpacity();
        float alpha = Color.alpha(color) * scrimAlpha * (opacity < 0 ? 1f : opacity / 100f);
        canvas.drawColor(Color.argb(Math.round(alpha), Color.red(color), Color.green(color), Color.blue(color)));
        // The gradient glow rises from the bottom edge's middle: its colour at its opacity fades out
        // over its radius (percent of the height); the overflow is the share of that radius that
        // shows above the edge.
        int glowOpacity = prefs.getGlowOpacity();
        if (glowOpacity >= 0) {
            float radius = Math.max(1f, getHeight() * prefs.prefs.getInt("pref_glow_radius", 50) / 100f);
            int glow = prefs.prefs.getInt("pref_glow_color", ThemeUtils.getAccentColor(getContext()));
            int glowAlpha = Math.round(Color.alpha(glow) * scrimAlpha * glowOpacity / 100f);
            glowPaint.setShader(new RadialGradient(getWidth() / 2f, getHeight() + radius * (1 - prefs.getGlowOverflow() / 100f),
                    radius, (glow & 0xFFFFFF) | glowAlpha << 24, glow & 0xFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), glowPaint);
        }
    }

    /** Whether the scrim follows the drawer; a low-memory device is offered no such effect. */
    public static final class Settings {
        public boolean isEnabled() {
            return !LauncherUtils.isRestricted();
        }
    }
}
