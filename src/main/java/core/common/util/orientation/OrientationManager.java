package core.common.util.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held (from the orientation sensor) and tells the listener each time
 * it turns to another of the four screen orientations. The video players use it to go full
 * screen in landscape and back.
 */
public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation orientation);
    }

    private final OrientationListener listener;
    private ScreenOrientation screenOrientation;

    /** rate is a SensorManager delay, e.g. SENSOR_DELAY_NORMAL. */
    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        this.listener = listener;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        ScreenOrientation next;
        if (degrees >= 60 && degrees <= 140) {
            next = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (degrees >= 140 && degrees <= 220) {
            next = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (degrees >= 220 && degrees <= 300) {
            next = ScreenOrientation.LANDSCAPE;
        } else {
            next = ScreenOrientation.PORTRAIT;
        }
        if (next != screenOrientation) {
            screenOrientation = next;
            if (listener != null) {
                listener.onOrientationChange(next);
            }
        }
    }
}
