/*
 * Fetches messages newer than those stored for one group, named by the groupId extra, in pages of
 * 50. onHandleIntent reads the session token and loads the group through hasGroup. That check must
 * pass before startMessageSync runs, because the cursor can fall back to the loaded group's
 * creation time. fetchMessages and saveMessages then alternate through the request callback. Each
 * full page goes back through startMessageSync so the cursor is read again from the store, until a
 * short or empty page sends the completion and badge broadcasts.
 */
package com.telrilio.chat.syncservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;

import app.broadcast.BroadcastSender;
import app.chat.api.ChatApiProxy;
import app.chat.cache.ChatGroupDao;
import app.chat.cache.GroupMessageStore;
import app.database.DbPreferences;
import app.logging.AppLogger;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import java.util.ArrayList;
import java.util.List;

public final class GroupForwardSyncService extends IntentService {
    private String groupId;
    private String sessionToken;
    private String messageCursor;
    private ChatGroup group;
    private ChatApiProxy chatApi;


    public GroupForwardSyncService() {
        super("GroupSyncService");
        this.groupId = " ";
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLogger.Companion.log("GroupForwardSyncService ============ onHandleIntent");
        this.chatApi = ChatApiProxy.Companion.getInstance();
        DbPreferences preferences = DbPreferences.Companion.getInstance();
        Context context = this.getApplicationContext();
        this.sessionToken = preferences.getString(context, "SESSION_TOKEN", "");
        if (intent != null) {
            if ((intent.getExtras() != null)) {
                Bundle bundle = intent.getExtras();
                if (bundle.containsKey("groupId")) {

                    this.groupId = bundle.getString("groupId");

                    if (!TextUtils.isEmpty(this.groupId) && this.hasGroup()) {
                        this.startMessageSync();

                    }
                }


            }


        }
    }

    /**
     * Loads the group into the group field as a side effect, and returns true only when the group
     * exists and has a creation time.
     */
    public final boolean hasGroup() {
        ChatGroupDao dao = ChatGroupDao.Companion.getInstance(this.getApplicationContext());
        ChatGroup group = dao.getByGroupId(this.getApplicationContext(), this.groupId);
        this.group = group;
        if (this.group != null) {
            if ((this.group.getCreatedAt()!=null)) {
                return true;
            }
        }

        return false;
    }

    private final void startMessageSync() {
        if (!TextUtils.isEmpty(this.groupId)) {
            GroupMessageStore messageStore = GroupMessageStore.Companion.getInstance(this.getApplicationContext());
            ChatGroupMessage latest = messageStore.getLatestReceivedMessage(this.groupId);
            Long cursor;
            // Uses the update time of the latest received stored message, or the group's creation
            // time when there is none; hasGroup has already checked that this time is not null.
            if((latest == null ? null : latest.getUpdatedAt())==null){

                cursor = this.group.getCreatedAt();
            }
            else{
                cursor = latest.getUpdatedAt();
            }

            this.messageCursor = String.valueOf(cursor);
            this.fetchMessages();
        }
    }

    private final void fetchMessages() {
        // With an empty token the request is skipped and no broadcast is sent.
        if (!TextUtils.isEmpty((CharSequence)this.sessionToken) && !TextUtils.isEmpty((CharSequence)groupId)) {
            ChatApiProxy api = this.chatApi;
            api.fetchGroupMessagesForward(this.getApplicationContext(),
                    this.sessionToken,groupId, "50", this.messageCursor,
                    new DataCallback<ArrayList<ChatGroupMessage>>(){
                        @Override
                        public void onSuccess(ArrayList<ChatGroupMessage> messages) {
                            GroupForwardSyncService.this.saveMessages(messages);
                        }

                        @Override
                        public void onError( List<ApiError> errors) {
                            // Errors are only logged and end the sync without broadcasts.
                            if (errors != null)
                                if (!errors.isEmpty()) {
                                    AppLogger.Companion logger = AppLogger.Companion;
                                    String message = errors.get(0).getMessage();
                                    logger.error(message);
                                }
                        }
                    }, "1");
        }
    }

    private final void saveMessages(ArrayList<ChatGroupMessage> ms) {
        if (ms != null)
            if (!ms.isEmpty()) {
                GroupMessageStore messageStore = GroupMessageStore.Companion.getInstance(this.getApplicationContext());
                messageStore.saveMessages(this.getApplicationContext(), ms);
                // A full page may have more newer messages; recompute the cursor and fetch again
                if (ms.size() >= 50) {
                    // Relies on the page having just been stored above, so the cursor read again
                    // from the store moves past it.
                    this.startMessageSync();
                    return;
                }
            }
        // Reached for a null, empty or short page.
        BroadcastSender.instance.sendBroadcast(this.getApplicationContext(), "group_messages_sync_complete", (Bundle)null);
        BroadcastSender.instance.sendBroadcast(this.getApplicationContext(), "UPDATE_BADGE_COUNT", (Bundle)null);
    }
}
