/*
 * Detects when the app returns from the background, then announces it and re-registers the chat
 * user. onTrimMemory records a UI_HIDDEN trim in a static flag. The next onActivityResumed clears
 * the flag and sends a local BROADCAST_APP_FOREGROUND intent. If a chat user id is stored, it also
 * tells WebSocketEventSender the user is online and subscribes again. The very first resume also
 * sends the broadcast. The class must be registered both for activity lifecycle callbacks and as
 * component callbacks, since the flag is set only through onTrimMemory.
 */
package app.chat.sync;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.chat.events.WebSocketEventSender;
import app.logging.AppLogger;
import app.db.UsersDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Static, so all instances share it. It is set by onTrimMemory and cleared by the next resume,
     * so each background period triggers one online and subscribe round.
     */
    private static boolean wasInBackground = false;
    /**
     * True until the first resume after the class loads, so the launch broadcast is sent once per
     * process.
     */
    private static boolean firstLaunch = true;


    public static final Companion companion = new Companion(null);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The launch path only broadcasts; it does not send online or subscribe.
        if (firstLaunch) {
            AppLogger.Companion.log("=====> app went to foreground == LAUNCHED");
            firstLaunch = false;
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
            Intrinsics.checkNotNullExpressionValue(localBroadcastManager, "getInstance(activity)");
            localBroadcastManager.sendBroadcast(new Intent("BROADCAST_APP_FOREGROUND"));

        }
        if (wasInBackground) {
            AppLogger.Companion.log("=====> app comes to foreground");
            wasInBackground = false;
            LocalBroadcastManager localBroadcastManager2 = LocalBroadcastManager.getInstance(activity);
            Intrinsics.checkNotNullExpressionValue(localBroadcastManager2, "getInstance(activity)");
            localBroadcastManager2.sendBroadcast(new Intent("BROADCAST_APP_FOREGROUND"));

            // The application context, not the activity, is passed to the database and socket
            // calls.
            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "activity.applicationContext");
            UsersDatabase myUserDb = UsersDatabase.getInstance(context);
            Intrinsics.checkNotNull(myUserDb);
            // Going online and re-subscribing need a stored chat user id. Without one, only the
            // foreground broadcast is sent.
            if (myUserDb.getUser().getChatUserId() != null) {
                WebSocketEventSender webSocketEventSender = WebSocketEventSender.instance;
                Context context2 = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context2, "activity.applicationContext");
                webSocketEventSender.userOnline(context2);
                Context context3 = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context3, "activity.applicationContext");
                Context context4 = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context4, "activity.applicationContext");
                UsersDatabase myUserDb2 = UsersDatabase.getInstance(context4);
                Intrinsics.checkNotNull(myUserDb2);
                // The user is read again from UsersDatabase to get the id passed to subscribe, and
                // online is always sent before subscribe.
                webSocketEventSender.subscribe(context3, myUserDb2.getUser().getChatUserId());
            }

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override

    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

        // Android passes TRIM_MEMORY_UI_HIDDEN when none of the app's UI is visible any more.
        // Other trim levels, and onLowMemory, leave the flag unchanged.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            AppLogger.Companion.log("=====> app went to background");

            wasInBackground = true;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
