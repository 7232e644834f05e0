/*
 * Fetches messages for one group, named by the groupId extra, in pages of 50, moving the cursor
 * back through each page's last message. onHandleIntent reads the session token and checks that
 * the group is stored with a creation time. startMessageSync then picks the start time, and
 * fetchMessages and saveMessages call each other through the request callback. A short or empty
 * page ends the loop with the completion and badge broadcasts. The fields hold the token, the
 * group and the current cursor between these calls.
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
import app.time.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GroupBackwardSyncService extends IntentService {
    private String groupId;
    private String sessionToken;
    private String messageCursor;
    private ChatGroup group;
    private ChatApiProxy chatApi;


    public GroupBackwardSyncService() {
        super("GroupSyncService");
        this.groupId = " ";
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppLogger.Companion.log("GroupBackwardSyncService ============ onHandleIntent");
        this.chatApi = ChatApiProxy.Companion.getInstance();
        DbPreferences preferences = DbPreferences.Companion.getInstance();
        Context context = this.getApplicationContext();
        this.sessionToken = preferences.getString(context, "SESSION_TOKEN", "");
        if (intent != null) {
            if ((intent.getExtras() != null)) {
                Bundle bundle = intent.getExtras();
                if (bundle.containsKey("groupId")) {

                    this.groupId = bundle.getString("groupId");

                    // A missing or empty extra, or a group that is not stored or has no creation
                    // time, ends the work with no request and no broadcast.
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
        ChatGroup group = (ChatGroup) dao.getByGroupId(this.getApplicationContext(), this.groupId);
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

            String cursor;
            // Starts from the creation time of the latest received stored message, or from the
            // current time in millis when there is none.
            if ((latest!=null ? latest.getCreatedAt() : null)!=null) {
                Long createdAt = latest.getCreatedAt();

                cursor = String.valueOf(createdAt);
            } else {
                cursor = String.valueOf(TimeFormatter.companion.dateToMillis(new Date()));
            }

            this.messageCursor = cursor;
            this.fetchMessages();
        }
    }

    private final void  fetchMessages() {
        // With an empty token the request is skipped and no broadcast is sent.
        if (!TextUtils.isEmpty((CharSequence)this.sessionToken) && !TextUtils.isEmpty((CharSequence)groupId)) {
            this.chatApi.fetchGroupMessages(this.getApplicationContext(),
                    this.sessionToken,groupId, "50", this.messageCursor,
                    new DataCallback<ArrayList<ChatGroupMessage>>(){
                        
                        @Override
                        public void onSuccess(ArrayList<ChatGroupMessage> messages) {
                            GroupBackwardSyncService.this.saveMessages(messages);
                        }
                        @Override
                        public void onError(List<ApiError> errors) {
                            // Errors are only logged; no completion broadcast follows, so
                            // listeners are not told that the sync ended.
                            if (errors != null)
                                if (!errors.isEmpty()) {
                                    String message = errors.get(0).getMessage();
                                    AppLogger.Companion.error(message);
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
                // A full page may have more older messages; continue from the oldest one received
                if (ms.size() >= 50) {
                    // For example, pages of 50, 50 and 20 messages take three requests. The first
                    // two set the cursor to the creation time of the page's last message, and the
                    // third ends with the broadcasts.
                    this.messageCursor = String.valueOf(ms.get(ms.size() - 1).getCreatedAt());
                    this.fetchMessages();
                    return;
                }
            }
        // Reached for a null, empty or short page.
        BroadcastSender.instance.sendBroadcast(this.getApplicationContext(), "group_messages_sync_complete", (Bundle)null);
        BroadcastSender.instance.sendBroadcast(this.getApplicationContext(), "UPDATE_BADGE_COUNT", (Bundle)null);
    }
}
