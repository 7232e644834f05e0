package stub.host;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Stands in for the end of the app's process, which Robolectric plays at the end of every test by
 * calling Application.onTerminate: the screens still open go with the process (AppStart.closeAll),
 * so none of them, nor a receiver it left on the process-wide LocalBroadcastManager, runs on into
 * the next test. Registered in src/test/resources/robolectric.properties.
 */
@Implements(Application.class)
public class ProcessEnd extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
        AppStart.closeAll();
    }
}
