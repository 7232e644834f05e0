/*
 * Supplies two device identifiers: a readable device name from the global settings, and a random
 * UUID created once, saved in DbPreferences under PREF_UNIQUE_ID and then cached in a static field
 * for the life of the process. The outer static methods forward to the single Companion instance,
 * which reads and writes the cache through the outer static accessors.
 */
package app.deviceid;

import android.content.Context;
import android.provider.Settings;

import app.database.DbPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public class DeviceId {

    /**
     * Null until the first Companion.getUniqueId(Context) call or a setUniqueId call, so the
     * no-argument getter returns null before then.
     */
    private static String uniqueId = null;

    public static final Companion Companion = new Companion(null);

    public static final String getUniqueId() {
        return uniqueId;
    }

    public static final void setUniqueId( String id) {
        uniqueId = id;
    }

    // Kotlin code calls these on the class itself (static), Java code through Companion.
    public static final String getUniqueId(Context context) {
        return Companion.getUniqueId(context);
    }

    public static final String getDeviceName(Context context) {
        return Companion.getDeviceName(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getDeviceName( Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // The setting is read twice: if it is null the literal "Unknown" is returned,
            // otherwise the value from the second read.
            return Settings.Global.getString(
                    context.getContentResolver(),
                    "device_name") != null ? Settings.Global.getString(
                    context.getContentResolver(),
                    "device_name") : "Unknown";
        }

        /**
         * Synchronized on the Companion instance so two concurrent first calls cannot each create
         * and store a different UUID. Example: on a fresh install the stored value is "", so a new
         * UUID is generated, saved and cached, and later calls return the cached string without
         * touching the preferences.
         */
        public final synchronized String getUniqueId( Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            if (DeviceId.getUniqueId() == null) {
                DbPreferences.Companion db_preferences = DbPreferences.Companion;
                setUniqueId(db_preferences.getInstance().getString(context, "PREF_UNIQUE_ID", ""));
                // Check if the value was not yet generated
                String storedId = DeviceId.getUniqueId();
                Intrinsics.checkNotNull(storedId);

                if (storedId.length() == 0) {
                    setUniqueId( UUID.randomUUID().toString());
                    DbPreferences dbPreferences = db_preferences.getInstance();
                    String uniqueId = DeviceId.getUniqueId();
                    Intrinsics.checkNotNull(uniqueId);
                    dbPreferences.putString(context, "PREF_UNIQUE_ID", uniqueId);
                }
            }
            return DeviceId.getUniqueId();
        }
    }
}
