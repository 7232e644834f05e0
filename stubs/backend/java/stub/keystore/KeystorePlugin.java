// Robolectric environment plugin (listed in META-INF/services): installs the Android Keystore
// stand-in before the application of each run or test is set up.
package stub.keystore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class KeystorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreStandIn.install();
    }
}
