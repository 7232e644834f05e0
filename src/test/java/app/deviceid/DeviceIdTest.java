package app.deviceid;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DbPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** One device id per install, kept across restarts of the process. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void idIsGeneratedOnceAndSurvivesARestart() {
        DeviceId.setUniqueId(null);
        String first = DeviceId.getUniqueId(app);
        assertFalse(first.isEmpty());
        assertEquals(first, DbPreferences.Companion.getInstance().getString(app, "PREF_UNIQUE_ID", ""));

        DeviceId.setUniqueId(null); // a new process starts with an empty cache
        assertEquals(first, DeviceId.getUniqueId(app));
    }
}
