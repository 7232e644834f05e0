package stub.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stub.keystore.AndroidKeyStoreStandIn;

/**
 * Stands in for what a device has before any app starts: Robolectric calls it before it creates the
 * Application, for the start command and every test alike. Registered in
 * src/test/resources/META-INF/services.
 */
public final class DeviceSetup implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.install();
        OutsideHosts.install();
    }
}
