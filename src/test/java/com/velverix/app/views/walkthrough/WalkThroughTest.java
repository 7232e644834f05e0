package com.velverix.app.views.walkthrough;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.binding.WalkThroughBinding3;
import com.velverix.app.views.home.HomeActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job A1: the first-run walkthrough, reached from the launcher, skipped to Home. */
@RunWith(RobolectricTestRunner.class)
public class WalkThroughTest {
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

    private Activity openWalkThroughFromLauncher() throws Exception {
        AppStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WalkThroughActivity.class.getName(), next.getComponent().getClassName());
        return AppStart.open(next);
    }

    private static WalkThroughBinding3 binding(Activity activity) throws Exception {
        java.lang.reflect.Field field = WalkThroughActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (WalkThroughBinding3) field.get(activity);
    }

    @Test
    public void skipOpensHome() throws Exception {
        Activity walkThrough = openWalkThroughFromLauncher();
        binding(walkThrough).titleText.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
