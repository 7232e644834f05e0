/*
 * Pulls chat groups changed since a stored group time, one page at a time, then fills in each
 * page's members and new messages before asking for the next page. onHandleIntent loads that time,
 * the token and the user and starts the chain; if no group time is stored, it starts
 * ChatBackwardSyncService instead. Each step runs from the success callback of the request before
 * it: syncGroupPage, saveGroups, syncGroupUsers, saveUsers and restartMessageSync, then
 * syncGroupMessages and saveMessages loop over the page's groups. The fields carry the paging
 * state between these callbacks. Any request error is logged and the chain stops where it is.
 */
package com.telrilio.chat.syncservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatGroupUser;
import com.telrilio.chat.proxy.model.request.BulkChatGroupUserModel;
import com.telrilio.chat.proxy.model.response.BulkChatGroupUsersResponseModel;
import com.telrilio.chat.syncservice.model.GroupForwardSyncModel;

import app.broadcast.BroadcastSender;
import app.chat.api.ChatApiProxy;
import app.chat.cache.ChatGroupDao;
import app.chat.cache.ChatGroupUserDao;
import app.chat.cache.ChatUserDatabase;
import app.chat.cache.GroupMessageStore;
import app.chat.events.WebSocketEventSender;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.logging.AppLogger;
import app.model.response.UserProfile;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.time.TimeFormatter;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ChatForwardSyncService extends IntentService {
    private String sessionToken;
    private ChatApiProxy chatApi;
    /**
     * Set once by loadLastUpdatedAt and sent unchanged with every group page, so pages advance by
     * offset and not by time.
     */
    private String lastUpdatedAt;
    /**
     * Running total of groups received, sent as the page offset. For example, pages of 50, 50 and
     * 20 groups are requested at offsets 0, 50 and 100. Nothing here resets it.
     */
    private int syncedGroupCount;
    /**
     * Position in the current page's group list during message sync. restartMessageSync sets it to
     * 0; saveMessages, or a group without an id, moves it forward.
     */
    private int groupIndex;
    /**
     * Start time, as text, for the current group's message request; updateMessageCursor sets it.
     */
    private String messageCursor;
    private UserProfile currentUser;

    public ChatForwardSyncService() {
        super("ChatForwardSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An empty result means there is no stored group to sync forward from, so the else branch
        // starts the backward service instead.
        this.loadLastUpdatedAt();
        if (!TextUtils.isEmpty((CharSequence)this.lastUpdatedAt)) {
            this.chatApi = ChatApiProxy.Companion.getInstance();
            DbPreferences preferences = DbPreferences.Companion.getInstance();
            Context context = this.getApplicationContext();
            this.sessionToken = preferences.getString(context, "SESSION_TOKEN", "");
            Context appContext = this.getApplicationContext();
            UsersDatabase usersDatabase = UsersDatabase.getInstance(appContext);
            this.currentUser = usersDatabase.getUser();
            this.syncGroupPage();
        } else {
            this.startService(new Intent((Context)this, ChatBackwardSyncService.class));
        }
    }

    private final void syncGroupPage() {
        // Without a token, user, chat user id or stored time, no request is made and the chain
        // never starts.
        if (!TextUtils.isEmpty((CharSequence)this.sessionToken) && this.currentUser != null) {
            UserProfile user = this.currentUser;
            String chatUserId = user.getChatUserId();
            if (!TextUtils.isEmpty((CharSequence)chatUserId) && !TextUtils.isEmpty((CharSequence)this.lastUpdatedAt)) {
                // Asks for up to 50 groups changed since lastUpdatedAt, starting at offset
                // syncedGroupCount.
                GroupForwardSyncModel syncModel = new GroupForwardSyncModel(
                        this.sessionToken, this.currentUser.getChatUserId(), "50",
                        String.valueOf(this.syncedGroupCount), this.lastUpdatedAt);
                ChatApiProxy api = this.chatApi;
                api.syncGroupsForward(this.
                        getApplicationContext(), syncModel, new DataCallback<ArrayList<ChatGroup>>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        // Only the first error is logged and nothing retries, so the sync stops
                        // here.
                        if (errors != null && !errors.isEmpty()) {

                            AppLogger.Companion logger = AppLogger.Companion;
                            String message = errors.get(0).getMessage();
                            logger.error(message);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<ChatGroup> groups) {
                        ChatForwardSyncService.this.saveGroups(groups);
                    }
                }, "1");
            }
        }

    }

    /**
     * Builds one bulk member request per group and uses the group's creation time as its start
     * point. Groups missing an id or a creation time are left out, so the list can be shorter than
     * the page.
     */
    private final List<BulkChatGroupUserModel> buildBulkUserRequests(List<ChatGroup> groups) {
        List requests = (List)(new ArrayList());
        Iterator iterator = groups.iterator();

        while(iterator.hasNext()) {
            ChatGroup group = (ChatGroup)iterator.next();
            if ((group.getGroupId() != null) && (group.getCreatedAt() != null)) {
                BulkChatGroupUserModel model = new BulkChatGroupUserModel();
                model.setGroupId(group.getGroupId());
                model.setLastUpdatedAt(group.getCreatedAt());
                requests.add(model);
            }
        }

        return (List)requests;
    }

    /**
     * syncStatus is passed through to saveUsers and the message loop, where it decides whether
     * another group page follows.
     */
    private final void syncGroupUsers(final List<ChatGroup> groups, final String syncStatus) {
        if (!TextUtils.isEmpty((CharSequence)this.sessionToken)) {
            ChatApiProxy api = this.chatApi;
            api.bulkFetchGroupUsers(this.getApplicationContext(),
                    this.sessionToken, new DataCallback<ArrayList<BulkChatGroupUsersResponseModel>>() {
                        @Override
                        public void onError(List<ApiError> list) {
                            if (list != null && !list.isEmpty()) {
                                AppLogger.Companion logger = AppLogger.Companion;
                                String message = list.get(0).getMessage();
                                logger.error(message);
                            }
                        }

                        @Override
                        public void onSuccess(ArrayList<BulkChatGroupUsersResponseModel> responses) {
                            ChatForwardSyncService.this.saveUsers(responses, syncStatus, groups);
                        }
                    }, this.buildBulkUserRequests(groups), "1");
        }
    }

    /**
     * Stores each group's members and their user records, then broadcasts syncStatus and starts
     * message sync for the page. A null or empty response list skips both steps, so no messages
     * are fetched and no further page is requested.
     */
    private final void saveUsers(ArrayList<BulkChatGroupUsersResponseModel> responses, String syncStatus, List<ChatGroup> groups) {
        if (responses != null && !responses.isEmpty()) {
            Iterator responseIterator = responses.iterator();

            while(responseIterator.hasNext()) {
                BulkChatGroupUsersResponseModel response = (BulkChatGroupUsersResponseModel)responseIterator.next();
                ChatGroupUserDao groupUserDao = ChatGroupUserDao.Companion.getInstance(this.getApplicationContext());
                groupUserDao.saveUsers(response.getChatGroupUsers());
                Iterator userIterator = response.getChatGroupUsers().iterator();

                while(userIterator.hasNext()) {
                    ChatGroupUser user = (ChatGroupUser)userIterator.next();
                    ChatUserDatabase chatUserDatabase = ChatUserDatabase.getInstance(this.getApplicationContext());
                    chatUserDatabase.insertUser(user.getChatUser());
                }
            }

            // The broadcast action is the status string itself: group_sync_complete or
            // group_sync_intermediate.
            BroadcastSender.instance.sendBroadcast(this.getApplicationContext(), syncStatus, (Bundle)null);
            this.restartMessageSync(groups, syncStatus);
        }

    }

    /**
     * Fetches forward messages for the group at groupIndex. Once every group in the page is done,
     * it either ends the sync or requests the next page.
     */
    private final void syncGroupMessages(List<ChatGroup> groups, final String syncStatus) {
        if (groups != null && !groups.isEmpty() && this.groupIndex < groups.size()) {
            final String groupId = ((ChatGroup)groups.get(this.groupIndex)).getGroupId();
            if (!TextUtils.isEmpty((CharSequence)this.sessionToken) && !TextUtils.isEmpty((CharSequence)groupId)) {
                ChatApiProxy api = this.chatApi;
                api.fetchGroupMessagesForward(this.getApplicationContext(),
                        this.sessionToken, groupId, "50", this.messageCursor,
                        new DataCallback<ArrayList<ChatGroupMessage>>() {
                            @Override
                            public void onError(List<ApiError> list) {
                                if (list != null && !list.isEmpty()) {
                                    AppLogger.Companion logger = AppLogger.Companion;
                                    String message = list.get(0).getMessage();
                                    logger.error(message);
                                }
                            }

                            @Override
                            public void onSuccess(ArrayList<ChatGroupMessage> messages) {
                                ChatForwardSyncService.this.saveMessages(messages, groups, syncStatus);
                            }
                        }, "1");
            } else if (TextUtils.isEmpty((CharSequence)groupId)) {
                // A group without an id is skipped at once by a direct recursive call, with no
                // request. If the token is empty but the id is not, neither branch runs and the
                // chain stops.
                this.groupIndex++;
                this.updateMessageCursor(groups);
                this.syncGroupMessages(groups, syncStatus);
            }
        } else {
            // Reached when groupIndex has passed the last group or the list is empty. A status of
            // group_sync_complete (case ignored) means the last group page was short, so the sync
            // ends and group events are subscribed. Any other status requests the next page at the
            // updated offset.
            boolean isComplete;
            if (StringsKt.equals(syncStatus, "group_sync_complete", true)) {
                isComplete = true;
            } else {
                isComplete = false;
            }

            if (isComplete) {
                BroadcastSender.instance.sendBroadcast(this.getApplicationContext(),
                        "UPDATE_BADGE_COUNT", (Bundle)null);
                BroadcastSender.instance.sendBroadcast(this.getApplicationContext(),
                        "group_messages_sync_complete", (Bundle)null);
                WebSocketEventSender eventSender = WebSocketEventSender.instance;
                Context context = this.getApplicationContext();
                eventSender.subscribeGroups(context);
            } else {
                BroadcastSender.instance.sendBroadcast(this.getApplicationContext(),
                        "UPDATE_BADGE_COUNT", (Bundle)null);
                BroadcastSender.instance.sendBroadcast(this.getApplicationContext(),
                        "group_messages_sync_intermediate", (Bundle)null);
                this.syncGroupPage();
            }
        }

    }

    /**
     * Saves the page and decides whether the same group needs another request. A full page of 50
     * keeps groupIndex, so the next request starts from the newest stored message; a short or
     * empty page moves on. For example, 120 new messages come back as 50, 50 and 20, and only the
     * third page advances the index.
     */
    private final void saveMessages(ArrayList<ChatGroupMessage> messages, List<ChatGroup> groups, String syncStatus) {
        if (messages != null && !messages.isEmpty()) {
            GroupMessageStore messageStore = GroupMessageStore.Companion.getInstance(this.getApplicationContext());
            Context context = this.getApplicationContext();
            messageStore.saveMessages(context, messages);
            // A partial page means this group is done; move on to the next one
            if (messages.size() < 50) {
                this.groupIndex++;
            }
        } else {
            this.groupIndex++;
        }
        // The cursor is recomputed after every page because it is read from the messages just
        // stored. When the index has passed the end, the old value stays.
        this.updateMessageCursor(groups);
        BroadcastSender.instance.sendBroadcast(this.getApplicationContext(), "UPDATE_BADGE_COUNT", (Bundle)null);
        this.syncGroupMessages(groups, syncStatus);
    }

    /**
     * Counts and stores the page of groups, adds users taken from the groups, then moves on to
     * their members. A page under 50 is marked as the last one. A null or empty page ends the sync
     * by subscribing to group events, with no completion broadcast.
     */
    private final void saveGroups(ArrayList<ChatGroup> groups) {
        if (groups != null && !groups.isEmpty()) {
            this.syncedGroupCount += groups.size();
            ChatGroupDao groupDao = ChatGroupDao.Companion.getInstance(this.getApplicationContext());
            groupDao.saveAll(groups);
            ChatUserDatabase chatUserDatabase = ChatUserDatabase.getInstance(this.getApplicationContext());
            chatUserDatabase.insertUsers(groups);
            this.syncGroupUsers(groups, groups.size() < 50 ? "group_sync_complete" : "group_sync_intermediate");
        } else {
            WebSocketEventSender eventSender = WebSocketEventSender.instance;
            Context context = this.getApplicationContext();
            eventSender.subscribeGroups(context);
        }

    }

    /**
     * Asks for at most one stored group ("1"), with the current time in millis as the limit, and
     * keeps that group's last update time as text. With no stored group, lastUpdatedAt stays
     * unset.
     */
    private final void loadLastUpdatedAt() {
        ChatGroupDao dao = ChatGroupDao.Companion.getInstance(this.getApplicationContext());
        TimeFormatter.Companion formatter = TimeFormatter.companion;
        Date now = new Date();
        List<ChatGroup> groups =  dao.getUpdatedBeforeLimited(this.getApplicationContext(), formatter.dateToMillis(now), "1");
        if (!groups.isEmpty()) {
            this.lastUpdatedAt =
                    String.valueOf(((ChatGroup)groups.get(0)).getLastUpdatedAt());
        }
    }

    /**
     * Acts only while groupIndex points inside the list.
     */
    private final void updateMessageCursor(List<ChatGroup> groups) {
        if (groups != null && !groups.isEmpty() && this.groupIndex < groups.size()) {
            GroupMessageStore messageStore = GroupMessageStore.Companion.getInstance(this.getApplicationContext());
            ChatGroupMessage latest =
                    messageStore.getLatestReceivedMessage(((ChatGroup)groups.get(this.groupIndex)).getGroupId());
            // Prefers the update time of the newest stored message in the group. It falls back to
            // the group's creation time when there is no such message or time, and to 0 (the whole
            // group) when that is missing too.
            Long cursor = (latest==null ? null : latest.getUpdatedAt())!=null ? latest.getUpdatedAt() : ((ChatGroup)groups.get(groupIndex)).getCreatedAt() ;
            this.messageCursor = cursor == null ? "0" : String.valueOf(cursor);
        }

    }

    /**
     * Starts message sync from the page's first group. A null or empty list leaves the chain
     * stopped.
     */
    private final void restartMessageSync(List<ChatGroup> groups, String syncStatus) {
        if (groups != null && !groups.isEmpty()) {
            this.groupIndex = 0;
            this.updateMessageCursor(groups);
            this.syncGroupMessages(groups, syncStatus);
        }

    }
}
