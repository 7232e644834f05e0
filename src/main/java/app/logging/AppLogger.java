/*
 * Sends messages to Logcat and, optionally, appends them to a text file on external storage,
 * filtered by a numeric level. State lives in four static fields (app id used as the Logcat tag
 * and line prefix, level, log directory and a file-output switch) that both the outer static
 * setters and the Companion's setters write. init should run first: before it the level is 0, so
 * every message is dropped. Each log call goes through logAtLevel, which checks the level and then
 * calls writeToFile when file output is on.
 */
package app.logging;

import android.os.Environment;
import android.util.Log;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public final class AppLogger {

    private static String appId;
    private static int level;
    /**
     * Holds a leading "/" when set through Companion, because writeToFile appends it directly to
     * the external storage path.
     */
    private static String logDirectory;
    /**
     * Controls only the file output; Logcat output depends on the level alone.
     */
    private static boolean enabled;
    public static final Companion Companion = new Companion(null);

    public static final String getAppId() {
        return appId;
    }

    public static final void setAppId(String id) {
        appId = id;
    }

    public static final int getLevel() {
        return level;
    }

    public static final void setLevel(int levelVal) {
        level = levelVal;
    }

    public static final String getLogDirectory() {
        return logDirectory;
    }

    public static final void setLogDirectory(String directory) {
        logDirectory = directory;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean enable) {
        enabled = enable;
    }

    // Kotlin code calls these on the class itself (static), Java code through Companion.
    public static final void init(String appId, String logDirectory, int logLevel, boolean enabled) {
        Companion.init(appId, logDirectory, logLevel, enabled);
    }

    public static final void log(String message) {
        Companion.log(message);
    }

    public static final void logDebug(String message) {
        Companion.logDebug(message);
    }

    public static final void error(String message) {
        Companion.error(message);
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The unqualified setter calls resolve to the Companion's own methods, so appId and
         * logDirectory are null-checked and the directory gets its "/" prefix.
         */
        public final void init( String appId,  String logDirectory,  int logLevel, boolean enabled) {
            Intrinsics.checkNotNullParameter(appId, "appId");
            Intrinsics.checkNotNullParameter(logDirectory, "logDirectory");

            setAppId(appId);
            setLogDirectory(logDirectory);
            setLevel(logLevel);
            setEnabled(enabled);
        }

        public final void setAppId( String appId) {
            Intrinsics.checkNotNullParameter(appId, "appId");

            AppLogger.setAppId(appId);
        }

        public final void setLogDirectory( String logDirectory) {
            Intrinsics.checkNotNullParameter(logDirectory, "logDirectory");

            // Example: "logs" is stored as "/logs". The outer AppLogger.setLogDirectory adds no
            // prefix, so a value set there directly is used as given.
            AppLogger.setLogDirectory("/" + logDirectory);
        }

        public final void setLevel(int logLevel) {
            AppLogger.setLevel(logLevel);
        }

        public final void setEnabled(boolean enabled) {
            AppLogger.setEnabled(enabled);
        }

        public final void log( String message) {
            Intrinsics.checkNotNullParameter(message, "message");

            logAtLevel(message, 3);
        }

        /**
         * Debug lines sit below log: they show at level 4, which non-release builds set.
         */
        public final void logDebug( String message) {
            Intrinsics.checkNotNullParameter(message, "message");

            logAtLevel(message, 4);
        }

        public final void error( String message) {
            Intrinsics.checkNotNullParameter(message, "message");

            logAtLevel(message, 1);
        }

        private final void logAtLevel( String message, int messageLevel) {
            // Lower numbers are more severe: error is 1, log is 3 and logDebug is 4. Level 0 logs
            // nothing, level 1 logs only errors, level 3 adds log and level 4 adds logDebug.
            if (messageLevel <= getLevel()) {
                // Log.v writes at Android's verbose priority whatever the message level, with the
                // app id as the tag.
                Log.v(getAppId(), message);
                if (isEnabled()) {
                    writeToFile(message);
                }
            }
        }

        private final void writeToFile( String message) {
            try {
                // Example: with directory "/logs" the file is log.txt inside the logs folder under
                // external storage. The result of mkdirs is ignored, because a missing directory
                // makes the FileWriter throw into the catch below.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String logDir = getLogDirectory();
                Intrinsics.checkNotNull(logDir);
                String directory = path + logDir;
                File dir = new File(directory);
                dir.mkdirs();
                File file = new File(dir, "/log.txt");
                boolean append = true;
                // Opened in append mode and reopened on every call, so lines build up across calls
                // and runs.
                FileWriter fileWriter = new FileWriter(file, append);
                PrintWriter printWriter = new PrintWriter(
                        new BufferedWriter(fileWriter, 8192));

                try {
                    // Each line is the app id, Date.toString of the current time, then the
                    // message, for example "MyApp <date> : started".
                    printWriter.println(getAppId() + " " + (new Date()) + " : " + message);
                    printWriter.flush();
                } catch (Throwable cause) {
                    // Close the writer without hiding the original failure
                    CloseableKt.closeFinally(printWriter, cause);
                    throw cause;
                }
                CloseableKt.closeFinally(printWriter, null);
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", so Log.v
                // always gets a non-null string.
                String errorMessage = String.valueOf(e.getMessage());
                // Report to Logcat only; going through error() would retry the failing file write
                if (1 <= getLevel()) {
                    Log.v(getAppId(), errorMessage);
                }
            }

        }
    }
}
