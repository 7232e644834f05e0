package stub.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stub.keystore.AndroidKeyStoreStandIn;

/**
 * Stands in for what a device has before any app starts: Robolectric calls it before it creates the
 * Application, for the start command and every test alike. Registered in
 * src/test/resources/META-INF/services.
 */
public final class DeviceSetup implements TestEnvironmentLifecyclePlugin {
    /**
     * Starts the content providers the manifest declares, as a device does when the app's process
     * starts (Robolectric makes them only when first asked for): Facebook's FacebookInitProvider
     * initializes its SDK here. Call it once the Application exists, before the first screen.
     */
    public static void startProviders(android.app.Application app) throws android.content.pm.PackageManager.NameNotFoundException {
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (android.content.pm.ProviderInfo provider : info.providers) {
                android.content.ContentProviderClient client =
                        app.getContentResolver().acquireContentProviderClient(provider.authority);
                if (client != null) {
                    client.close();
                }
            }
        }
    }

    /**
     * What a device does between installing the app and showing its first screen: grants the normal
     * (install-time) permissions the manifest asks for, starts the manifest's providers, and has its
     * media store (MediaStoreStandIn, empty until a test puts clips on the device).
     */
    public static void boot(android.app.Application app) throws android.content.pm.PackageManager.NameNotFoundException {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.RECEIVE_BOOT_COMPLETED);
        startProviders(app);
        org.robolectric.Robolectric.setupContentProvider(MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY);
    }

    @Override
    public void onSetupApplicationState() {
        awaitEarlierCalls();
        forgetEarlierProcess();
        AndroidKeyStoreStandIn.install();
        OutsideHosts.install();
        deliverCallbacksOnMainThread();
    }

    /**
     * A new process runs none of the last one's network calls: waits (ten seconds at most) until the
     * calls an earlier test's app left running have ended (OkHttp names the thread of each call, a
     * WebSocket's included, after its URL), so that their answers or failures, which come quickly
     * once that test's backend stand-in is shut down, land before this test's app starts and not in
     * it (a chat socket's late onFailure resets the process-wide client another test's Home made).
     */
    private static void awaitEarlierCalls() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && callRunning()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The app's stores that keep, once per process, the database DatabaseConfig opened. */
    private static final String[] STORES = {"app.db.UsersDatabase", "app.db.ContactsDatabase",
            "app.chat.cache.ChatUserDatabase", "app.chat.cache.ChatGroupDao", "app.chat.cache.ChatGroupUserDao",
            "app.chat.cache.GroupMessageStore", "app.chat.cache.PendingGroupMessageDao",
            "app.chat.cache.PendingVideoMessageStore", "app.chat.cache.CancelledImageMessageStore",
            "app.chat.cache.CancelledVideoMessageStore"};

    /**
     * A new process has none of the last one's objects, but Robolectric keeps the app's classes, and
     * their statics, from test to test: DatabaseConfig would still hold the database an earlier
     * test's app opened (its file in that test's data dir, with what that test stored, a Spotify
     * token say), and each store over it its instance. Closes that database, as the end of its
     * process would have, and drops them, so the app opens its database in this test's data dir, as
     * on a fresh start.
     */
    private static void forgetEarlierProcess() {
        try {
            Object database = clear("app.database.DatabaseConfig", "database");
            if (database != null) {
                ((android.database.sqlite.SQLiteDatabase) field(database.getClass(), "db").get(database)).close();
            }
            for (String store : STORES) {
                clear(store, "instance");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Empties a static field; answers what it held. */
    private static Object clear(String className, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field held = field(Class.forName(className, true, DeviceSetup.class.getClassLoader()), name);
        Object was = held.get(null);
        held.set(null, null);
        return was;
    }

    private static java.lang.reflect.Field field(Class<?> owner, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static boolean callRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrofit picks its platform from the VM's name once: on a device ("Dalvik") it hands callbacks to
     * the main thread. The host names its VM so while Retrofit looks, as a device would.
     */
    private static void deliverCallbacksOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, DeviceSetup.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
