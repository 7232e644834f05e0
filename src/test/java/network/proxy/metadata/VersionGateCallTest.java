/*
 * Checks the app-version call end to end against a local backend stub. Before each test the stub
 * starts and the app is pointed at it, and after each test the stub shuts down. Each test asks the
 * metadata proxy for version info, and the shared callback stores whichever answer arrives: the
 * body or the error list. Await.until runs the main looper until one of the two is set, and the
 * assertions then check which one it was.
 */
package network.proxy.metadata;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import network.proxy.metadata.model.AppVersionResponse;
import stub.backend.BackendStub;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The start's version-gate call: proxy, ApiCall, a local HTTP server and back into the callback. */
@RunWith(RobolectricTestRunner.class)
public class VersionGateCallTest {
    /**
     * JUnit makes a new instance for each test method, so these start empty in every test.
     */
    private final AtomicReference<AppVersionResponse> success = new AtomicReference<>();
    private final AtomicReference<List<ApiError>> errors = new AtomicReference<>();
    private final DataCallback<AppVersionResponse> callback = new DataCallback<AppVersionResponse>() {
        @Override
        public void onSuccess(AppVersionResponse body) {
            success.set(body);
        }

        @Override
        public void onError(List<ApiError> list) {
            errors.set(list);
        }
    };

    @Before
    public void startBackend() {
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    @Test
    public void currentVersionGetsNoNewRelease() {
        Application app = RuntimeEnvironment.getApplication();
        MetadataApiProxy.getInstance().fetchAppVersionInfo(app, callback, "user", "android", "2.5.4");
        // The wait ends on either outcome, so an error answer ends it too and the assertions below
        // report it.
        Await.until(() -> success.get() != null || errors.get() != null);
        assertNull(errors.get());
        assertEquals("NO_NEW_RELEASE", success.get().getStatus());
    }

    @Test
    public void errorBodyIsParsedIntoApiError() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty version makes the backend answer with an error body, which the proxy turns into
        // exactly one ApiError.
        MetadataApiProxy.getInstance().fetchAppVersionInfo(app, callback, "user", "android", "");
        Await.until(() -> success.get() != null || errors.get() != null);
        assertNull(success.get());
        assertEquals(1, errors.get().size());
        assertEquals("required.Version", errors.get().get(0).getCode());
        assertEquals("The app version is required.", errors.get().get(0).getMessage());
    }
}
