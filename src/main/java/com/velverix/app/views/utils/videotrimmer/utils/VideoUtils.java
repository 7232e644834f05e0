package com.velverix.app.views.utils.videotrimmer.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Time labels and the output folder of the video editor.
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    /** "mm:ss" for a time in milliseconds ("h:mm:ss" from an hour). */
    public static String formatTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Where edited videos are written: the app's external files folder (created if needed). */
    public static File getOutputDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "EditedVideos");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
