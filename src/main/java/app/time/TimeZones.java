package app.time;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.TimeZone;

public class TimeZones {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads the JVM default zone at each call, so later default changes show up. The ID looks
         * like "Europe/Paris" or "GMT+05:30".
         */
        public final String getDefaultZoneId() {
            String id = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(id, "tz.id");
            return id;
        }
    }
}
