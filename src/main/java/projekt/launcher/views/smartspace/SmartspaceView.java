package projekt.launcher.views.smartspace;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.launcher3.LocationClient;
import com.android.launcher3.WeatherProvider;

/**
 * The smartspace widget: its weather line is loaded for the device's location.
 */
public class SmartspaceView extends FrameLayout {
    public LocationClient locationClient = new LocationClient();
    public WeatherProvider locationDataLoader;
    public WeatherProvider.Callback dataCallback;

    public SmartspaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The weather line's views: the compact layout's, else the alt ones; null when absent. */
    public boolean isCompact;
    public android.view.View iconContainer;
    public android.view.View textContainer;
    public android.widget.TextView textView;
    public android.widget.ImageView weatherIconView;
    public android.view.View altIconContainer;
    public android.view.View altTextContainer;
    public android.widget.TextView altTextView;
    public android.widget.ImageView altWeatherIconView;
    public android.view.View.OnClickListener clickListener;
}
