/*
 * Checks the launch-time contacts import against a fake contacts provider registered under the
 * contacts authority. With READ_CONTACTS granted, the launch stores one entry per distinct phone
 * number in the app's contacts database, and with it denied nothing is stored. Entries are read
 * back as "name numbers" strings for comparison.
 */
package com.velverix.app.views.splash;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.velverix.app.model.contact.UserContactModel;

import app.db.ContactsDatabase;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** At launch the splash imports the device's contacts (GroupFetchTask) when contacts access is granted. */
@RunWith(RobolectricTestRunner.class)
public class ContactsImportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's contacts (its contacts provider): Ann and Cat share a number, Ben has only an "other" number. */
    public static final class DeviceContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries on a path starting with /contacts list the three contacts. Every other query
            // is treated as a data lookup for one contact, matched on the exact selection text, so
            // a selection written any other way gets an empty cursor.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[] {"_id", "display_name"});
                c.addRow(new Object[] {1L, "Ann Lee"});
                c.addRow(new Object[] {2L, "Ben Ray"});
                c.addRow(new Object[] {3L, "Cat Ode"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {"display_name", "mimetype", "data1", "data2", "data15"});
            // The mimetype string is the platform's phone-number item type; in data2, the phone
            // type column, 2 marks a mobile number and 7 an other number.
            String phone = "vnd.android.cursor.item/phone_v2";
            if ("contact_id = 1".equals(selection)) {
                c.addRow(new Object[] {"Ann Lee", phone, "+1 555 0101", 2, null});
            } else if ("contact_id = 2".equals(selection)) {
                c.addRow(new Object[] {"Ben Ray", phone, "+1 555 0202", 7, null});
            } else if ("contact_id = 3".equals(selection)) {
                // Cat's number equals Ann's, which is what makes one of them drop out of the
                // import.
                c.addRow(new Object[] {"Cat Ode", phone, "+1 555 0101", 2, null});
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        // The provider is registered before any launch so the import's queries reach it.
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
    }

    @After
    public void stopBackend() {
        // The contacts database outlives a single launch, so it is emptied here to keep one test's
        // import from showing up in the next.
        ContactsDatabase.getInstance(app).deleteAll();
        BackendStub.shutdown();
    }

    private static List<String> stored(Application app) {
        List<String> names = new ArrayList<>();
        for (UserContactModel c : ContactsDatabase.getInstance(app).getAll()) {
            names.add(c.getContactName() + " " + c.getContactNumbers());
        }
        return names;
    }

    @Test
    public void launchImportsTheDeviceContactsOncePerNumber() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AppStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Three contacts with two distinct numbers give two rows. Ann is kept and Cat, who shares
        // +1 555 0101, is not, while Ben's other-type number still counts.
        Await.until(() -> stored(app).size() == 2);
        assertTrue(stored(app).contains("Ann Lee +1 555 0101"));
        assertTrue(stored(app).contains("Ben Ray +1 555 0202"));
    }

    @Test
    public void launchWithoutContactsAccessImportsNothing() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        AppStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With no event to wait on, the test waits one second of wall-clock time and then expects
        // the database to still be empty.
        long settled = System.currentTimeMillis() + 1_000; // what a contacts import would take
        Await.until(() -> System.currentTimeMillis() > settled);
        assertEquals(0, stored(app).size());
    }
}
