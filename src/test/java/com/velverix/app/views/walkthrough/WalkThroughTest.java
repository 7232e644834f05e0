/*
 * Checks the first-run walkthrough reached from the launcher. Opening the launch intent must start
 * the walkthrough. Skip then opens Home at once. A second run of the same intent goes Next, Next,
 * then Done, and only Done opens Home. Each way the walkthrough finishes itself.
 */
package com.velverix.app.views.walkthrough;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.views.home.HomeActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run walkthrough, reached from the launcher: Next through its pages to Done, or Skip, opens Home. */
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
        // Closes opened screens before stopping the stub, so the next test starts with none.
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** The launcher's first run opens the walkthrough: Skip opens Home; so does Next through its pages to Done. */
    @Test
    public void skipOrNextToDoneOpensHome() throws Exception {
        AppStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher starts the walkthrough after opening, so the test waits until something is
        // queued.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent walkThrough = shadowOf(app).getNextStartedActivity();
        assertEquals(WalkThroughActivity.class.getName(), walkThrough.getComponent().getClassName());

        Activity first = AppStart.open(walkThrough);
        Screens.tap(first.getWindow().getDecorView(), app.getString(R.string.walkthrough_skip_label));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The same intent is opened again for the Next path, since the first walkthrough has
        // finished.
        Activity again = AppStart.open(walkThrough);
        View screen = again.getWindow().getDecorView();
        Screens.tap(screen, app.getString(R.string.next_label));
        // Draws frames so the page slide completes before the next tap looks for the Next label.
        Screens.drawFor(screen, 1500); // the page slides in
        Screens.tap(screen, app.getString(R.string.next_label));
        Screens.drawFor(screen, 1500);
        // Two Next taps reach the last page, where the button reads Done.
        assertNotNull(Screens.withText(screen, app.getString(R.string.done_label))); // the last page's button
        // Nothing has been started before Done, so Next alone never opens Home.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        Screens.tap(screen, app.getString(R.string.done_label));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
