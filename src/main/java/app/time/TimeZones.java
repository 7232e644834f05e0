/*
 * Returns the ID of the JVM's current default time zone, read on each call.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimeZone;

public class TimeZones {

    public static String getDefaultZoneId() {
        String id = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(id, "tz.id");
        return id;
    }
}
