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
}
