/*
 * Launches the app through the package manager's launcher intent and checks which screen it starts
 * next: the walkthrough on a fresh install, and Home once the first-run flag is set to false.
 */
package com.velverix.app.views.splash;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.walkthrough.WalkThroughActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from the manifest's launcher intent, passes the version gate and routes on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    /**
     * Waits for the first activity the launch starts and consumes it, so each test sees only the
     * screen the launch chose.
     */
    private String nextScreen() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStart.open(launch);
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheWalkthrough() throws Exception {
        assertEquals(WalkThroughActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterRunsOpenHome() throws Exception {
        // commit writes synchronously, so the flag is in place before the launch reads it; with no
        // flag stored at all, the launch counts as a first run.
        app.getSharedPreferences("YouRip", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit();
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }
}
