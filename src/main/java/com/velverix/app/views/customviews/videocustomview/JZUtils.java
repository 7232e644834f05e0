/*
 * Static helpers whose only persisted state is the resume position per url, held in a private
 * SharedPreferences file. saveProgress writes it and getSavedProgress reads it back, under the
 * same prefixed key. The context helpers follow ContextWrapper base contexts recursively until
 * they reach an Activity, and the window and orientation helpers build on that lookup. The
 * data-source helpers expect element 0 of the array to be a LinkedHashMap and read its values in
 * insertion order.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Helpers of the player: the url of a data source, time labels, the hosting activity and window,
 * and the resume position saved per url.
 */
public final class JZUtils {

    /**
     * Preferences file of the saved positions; saveProgress and getSavedProgress must use the same
     * name, or stored positions are no longer found.
     */
    private static final String PROGRESS_PREFS = "JZVD_PROGRESS";

    private JZUtils() {
    }

    /** "mm:ss", or "hh:mm:ss" from an hour; negative or absurd times show "00:00". */
    public static String stringForTime(long timeMs) {
        // The upper bound is 24 hours in milliseconds (86,400,000); a time of exactly 0 also shows
        // "00:00".
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        // Example: 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "1:02:05"; hours
        // are not zero-padded.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // A new Formatter is made on each call, and its digits follow the default locale.
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The activity behind a (possibly wrapped) context, or null. */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        // The recursion ends at an Activity, at a context that wraps nothing, or at a null base
        // context.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        if (context instanceof ContextWrapper) {
            return getAppCompActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        // Does nothing when no activity is found behind the context.
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static Window getWindow(Context context) {
        Activity activity = scanForActivity(context);
        return activity == null ? null : activity.getWindow();
    }

    /** Remembers where the video at this url stopped (0 forgets it). */
    public static void saveProgress(Context context, Object url, long progress) {
        if (context == null || url == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
        // The key is the prefix plus url.toString(), so two url objects with the same string share
        // one position; apply() writes in the background.
        prefs.edit().putLong("newVersion:" + url, progress).apply();
    }

    public static long getSavedProgress(Context context, Object url) {
        if (context == null || url == null) {
            return 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
        // A missing key reads as 0, the same as a saved 0, so callers cannot tell the two apart.
        return prefs.getLong("newVersion:" + url, 0);
    }

    /**
     * Element 0 of the data source is the map of urls (by definition label); the index picks one.
     * An index past the map falls back to the first url.
     */
    public static Object getCurrentFromDataSource(Object[] dataSourceObjects, int index) {
        // Any other kind of element 0 gives null, just as an empty array does.
        if (dataSourceObjects == null || dataSourceObjects.length == 0 || !(dataSourceObjects[0] instanceof LinkedHashMap)) {
            return null;
        }
        LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) dataSourceObjects[0];
        if (map.isEmpty()) {
            return null;
        }
        // Counts through the values in insertion order. In a map of three urls, index 1 returns
        // the second, while index 5 or -1 returns the first.
        int i = 0;
        Object first = null;
        for (Object value : map.values()) {
            if (i == 0) {
                first = value;
            }
            if (i == index) {
                return value;
            }
            i++;
        }
        return first;
    }

    public static boolean dataSourceObjectsContainsUri(Object[] dataSourceObjects, Object uri) {
        if (dataSourceObjects == null || dataSourceObjects.length == 0 || uri == null || !(dataSourceObjects[0] instanceof LinkedHashMap)) {
            return false;
        }
        // containsValue matches with equals, so an equal url object counts; the labels used as
        // keys are not checked.
        return ((LinkedHashMap<?, ?>) dataSourceObjects[0]).containsValue(uri);
    }
}
