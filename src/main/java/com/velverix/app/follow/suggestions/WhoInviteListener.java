package com.velverix.app.follow.suggestions;

import android.content.Intent;

/**
 * Callbacks from each invite row; the adapter passes one shared instance to every row.
 */
public interface WhoInviteListener {
    void onInviteSent(String value);

    void onUserSelected(String value);

    void startActivityForResult(Intent intent, int value, int result);

    void onRefresh();

    void onDismiss();

    void onInviteCancelled();

    void onFollowChanged(String value1, boolean value, int result);
}
