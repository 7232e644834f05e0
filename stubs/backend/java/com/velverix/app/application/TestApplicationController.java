// Test-scope application for Robolectric runs (Robolectric uses Test<ApplicationName> from the
// manifest's package when present): the app's ApplicationController, with the Android Keystore
// stand-in installed first so that DbManager can create and read the database key at start.
package com.velverix.app.application;

import stub.keystore.AndroidKeyStoreStandIn;

public class TestApplicationController extends ApplicationController {
    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.install();
        super.onCreate();
    }
}
