/*
 * Exposes UTF-8 as the app's default charset, both as a static getter and through a Companion
 * singleton that forwards to it.
 */
package app.util.encoding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Companion companion = new Companion(null);
    private static final Charset defaultCharset = kotlin.text.Charsets.UTF_8;

    public static final Charset getDefaultCharset() {
        return defaultCharset;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same UTF-8 Charset as the static getter.
         */
        public final Charset getDefaultCharset() {
            return Charsets.getDefaultCharset();
        }
    }
}
