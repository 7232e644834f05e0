/*
 * Delivers an intent named by the given type, with optional extras, to receivers registered with
 * this app's LocalBroadcastManager, through one shared instance.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

public final class BroadcastSender {

    public static final BroadcastSender instance = new BroadcastSender();

    private BroadcastSender() {

    }

    public final void sendBroadcast(Context context, String type, Bundle extras) {

        Intent localIntent = new Intent(type);

        if (extras != null)
            localIntent.putExtras(extras);
        // A null context throws NullPointerException here, before anything is sent.
        LocalBroadcastManager.getInstance(Objects.requireNonNull(context)).sendBroadcast(localIntent);
    }
}
