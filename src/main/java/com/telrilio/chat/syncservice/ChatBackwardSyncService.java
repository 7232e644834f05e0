package com.telrilio.chat.syncservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatGroupUser;
import com.telrilio.chat.proxy.model.request.BulkChatGroupUserModel;
import com.telrilio.chat.proxy.model.response.BulkChatGroupUsersResponseModel;
import com.telrilio.chat.syncservice.model.GroupBackwardSyncModel;

import app.chat.api.ChatApiProxy;
import app.chat.cache.ChatGroupDao;
import app.chat.cache.ChatGroupUserDao;
import app.chat.cache.ChatUserDatabase;
import app.chat.cache.GroupMessageStore;
import app.chat.events.WebSocketEventSender;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.network.calls.DataCallback;
import app.model.response.UserProfile;
import app.network.errors.ApiError;
import app.broadcast.BroadcastSender;
import app.logging.AppLogger;
import app.time.TimeFormatter;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Syncs history backwards from a fixed start time. It fetches a page of 50 groups, saves them,
 * fetches their users in bulk, then pages through each group's messages 50 at a time. After the
 * last page it subscribes to live group events. Each step starts from the previous step's
 * callback, so progress is kept in fields.
 */
public final class ChatBackwardSyncService extends IntentService {
    private ChatApiProxy chatApi;
    /**
     * Position within the current page of groups. It is reset to 0 for every new page.
     */
    private int groupIndex;
    /**
     * Running total of saved groups, sent as the offset for the next group page.
     */
    private int syncedGroupCount;
    private String sessionToken;
    private UserProfile currentUser;
    /**
     * Fixed once per intent so all group pages and each group's first message page share one
     * anchor.
     */
    private String startTimestamp;
    /**
     * Either startTimestamp, or the createdAt of the last message from the previous full page of
     * the current group.
     */
    private String messageCursor;

    public ChatBackwardSyncService() {
        super("ChatBackwardSyncService");
    }

    /**
     * Fetches group users in bulk and handles the response.
     * If successful, saves group users data and starts the message sync cycle.
     * Logs the first error if the fetch fails.
     *
     * @param groups List of chat groups to fetch users for.
     * @param action Sync stage ("group_sync_complete" or "group_sync_intermediate"), broadcast once users are saved.
     */
    private void fetchGroupUsers(List<ChatGroup> groups, final String action) {
        // With no session token nothing is requested, and the chain ends here.
        if (!TextUtils.isEmpty(sessionToken)) {
            Intrinsics.checkNotNull(chatApi);
            chatApi.bulkFetchGroupUsers(getApplicationContext(), sessionToken, new DataCallback<ArrayList<BulkChatGroupUsersResponseModel>>() {
                @Override
                public void onError(List<ApiError> list) {
                    // A failure only logs the first error. No later step runs, so the sync stops
                    // at this point, and a null message throws.
                    if (list != null && list.size() != 0) {
                        AppLogger.Companion companion = AppLogger.Companion;
                        String message = list.get(0).getMessage();
                        Intrinsics.checkNotNull(message);
                        companion.error(message);
                    }
                }

                @Override
                public void onSuccess(ArrayList<BulkChatGroupUsersResponseModel> arrayList) {
                    handleGroupUsers(ChatBackwardSyncService.this, arrayList, action, groups);
                }
            }, buildUserRequests(groups), "1");
        }
    }

    /**
     * Fetches one page of messages of the current group.
     * Once all groups are done, broadcasts the sync state and either subscribes
     * to live group events or fetches the next page of groups.
     *
     * @param groups List of chat groups to sync.
     * @param action Sync stage ("group_sync_complete" or "group_sync_intermediate").
     */
    private void fetchGroupMessages(List<ChatGroup> groups, final String action) {
        // An index past the end means every group in this page is done.
        if (groupIndex < groups.size()) {
            final String groupId = groups.get(groupIndex).getGroupId();
            // A blank group id is skipped, and the sync moves on to the next group.
            if (TextUtils.isEmpty(groupId)) {
                groupIndex++;
                fetchGroupMessages(groups, action);
                return;
            }
            if (!TextUtils.isEmpty(sessionToken) && !TextUtils.isEmpty(groupId)) {
                Intrinsics.checkNotNull(chatApi);
                // The page size "50" must match the >= 50 test in saveGroupMessages.
                chatApi.fetchGroupMessages(getApplicationContext(), sessionToken, groupId, "50", messageCursor, new DataCallback<ArrayList<ChatGroupMessage>>() {
                    @Override
                    public void onError(List<ApiError> list) {
                        if (list != null && list.size() != 0) {
                            AppLogger.Companion companion = AppLogger.Companion;
                            String message = list.get(0).getMessage();
                            Intrinsics.checkNotNull(message);
                            companion.error(message);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<ChatGroupMessage> arrayList) {
                        handleGroupMessages(ChatBackwardSyncService.this, arrayList, groups, action);
                    }
                }, "1");
                return;
            }
            return;
        }
        // One branch ends the sync by subscribing to live events. The other fetches the next page
        // of groups, which comes back here once its messages are done.
        if (StringsKt.equals(action, "group_sync_complete", true)) {
            BroadcastSender.instance.sendBroadcast(getApplicationContext(), "group_messages_sync_complete", null);
            WebSocketEventSender sender = WebSocketEventSender.instance;
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            sender.subscribeGroups(context);
        } else {
            BroadcastSender.instance.sendBroadcast(getApplicationContext(), "group_messages_sync_intermediate", null);
            fetchGroups();
        }
        BroadcastSender.instance.sendBroadcast(getApplicationContext(), "UPDATE_BADGE_COUNT", null);
    }

    /**
     * Fetches the next page of the current user's groups, starting after the groups already synced.
     * The groups returned are saved and their message sync continues.
     */
    private void fetchGroups() {
        // All four values are required. If any is missing, no page is requested and the sync ends
        // without subscribing.
        if (!TextUtils.isEmpty(sessionToken) && currentUser != null && !TextUtils.isEmpty(currentUser.getChatUserId()) && startTimestamp != null) {
            // The offset is the running count. For example, after pages of 50 and 50 the third
            // request sends "100". The page size "50" must match the < 50 test in saveGroups.
            GroupBackwardSyncModel syncRequest = new GroupBackwardSyncModel(sessionToken, currentUser.getChatUserId(), "50", String.valueOf(syncedGroupCount), startTimestamp);
            Intrinsics.checkNotNull(chatApi);
            chatApi.syncGroupsBackward(getApplicationContext(), syncRequest, new DataCallback<ArrayList<ChatGroup>>() {
                @Override
                public void onError(List<ApiError> list) {
                    if (list != null && list.size() != 0) {
                        AppLogger.Companion companion = AppLogger.Companion;
                        String message = list.get(0).getMessage();
                        Intrinsics.checkNotNull(message);
                        companion.error(message);
                    }
                }

                @Override
                public void onSuccess(ArrayList<ChatGroup> arrayList) {
                    handleGroups(ChatBackwardSyncService.this, arrayList);
                }
            }, "1");
        }
    }

    /**
     * Builds a list of requests for fetching users from multiple groups.
     * Each request contains the group ID and the group's creation time as last updated timestamp;
     * groups missing either are skipped.
     */
    private List<BulkChatGroupUserModel> buildUserRequests(List<ChatGroup> groups) {
        List<BulkChatGroupUserModel> userRequests = new ArrayList<>();
        for (ChatGroup group : groups) {
            // Groups without an id or createdAt are dropped, so the request list can be shorter
            // than groups or even empty.
            if (group.getGroupId() != null && group.getCreatedAt() != null) {
                BulkChatGroupUserModel request = new BulkChatGroupUserModel();
                request.setGroupId(group.getGroupId());
                // The group's creation time is sent as the "urua" value.
                request.setLastUpdatedAt(group.getCreatedAt());
                userRequests.add(request);
            }
        }
        return userRequests;
    }

    /**
     * Saves user data fetched from bulk group user API response to the local database.
     * Also saves each chat user, broadcasts the sync stage and starts the message sync from the first group.
     *
     * @param userData Bulk response containing users grouped by group ID.
     * @param action   Sync stage, broadcast after users are saved.
     * @param groups   List of groups for which users were fetched.
     */
    private void saveGroupUsers(ArrayList<BulkChatGroupUsersResponseModel> userData, String action, List<ChatGroup> groups) {
        // A null or empty response ends the chain: no stage broadcast and no message sync for this
        // page.
        if (userData != null && !userData.isEmpty()) {
            for (BulkChatGroupUsersResponseModel response : userData) {
                ChatGroupUserDao dao = ChatGroupUserDao.Companion.getInstance(getApplicationContext());
                Intrinsics.checkNotNull(dao);
                dao.saveUsers(response.getChatGroupUsers());
                ArrayList<ChatGroupUser> chatGroupUsers = response.getChatGroupUsers();
                Intrinsics.checkNotNull(chatGroupUsers);
                for (ChatGroupUser user : chatGroupUsers) {
                    ChatUserDatabase db = ChatUserDatabase.getInstance(getApplicationContext());
                    Intrinsics.checkNotNull(db);
                    db.insertUser(user.getChatUser());
                }
            }
            // The stage is broadcast once users are saved, before any messages for this page are
            // fetched.
            BroadcastSender.instance.sendBroadcast(getApplicationContext(), action, null);
            restartMessageSync(groups, action);
        }
    }

    /**
     * Saves a list of groups to the local database and initiates user synchronization.
     * If no groups exist, subscribes directly for live updates.
     *
     * @param newGroups List of new chat groups to be saved.
     */
    private void saveGroups(ArrayList<ChatGroup> newGroups) {
        if (newGroups != null && !newGroups.isEmpty()) {
            // Advances the offset before saving, so the next page request starts after these
            // groups.
            syncedGroupCount += newGroups.size();
            ChatGroupDao groupDao = ChatGroupDao.Companion.getInstance(getApplicationContext());
            Intrinsics.checkNotNull(groupDao);
            groupDao.saveAll(newGroups);
            ChatUserDatabase chatUserDatabase = ChatUserDatabase.getInstance(getApplicationContext());
            Intrinsics.checkNotNull(chatUserDatabase);
            chatUserDatabase.insertUsers(newGroups);
            // A page shorter than the page size is the last one
            fetchGroupUsers(newGroups, newGroups.size() < 50 ? "group_sync_complete" : "group_sync_intermediate");
            return;
        }
        // An empty page ends the sync. This also covers a user whose last page held exactly 50
        // groups, which takes one extra empty request.
        WebSocketEventSender sender = WebSocketEventSender.instance;
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        sender.subscribeGroups(context);
    }

    /**
     * Stores a list of group messages and sets the cursor to fetch older messages.
     * If all messages are fetched, proceeds to the next group.
     * Broadcasts a badge count update and continues fetching until completion.
     *
     * @param newMessages List of group messages to be saved.
     * @param groups      List of groups being synced.
     * @param action      Sync stage passed on to the next fetch.
     */
    private void saveGroupMessages(ArrayList<ChatGroupMessage> newMessages, List<ChatGroup> groups, String action) {
        String nextCursor;
        // An empty page finishes this group, and the next group starts again at startTimestamp.
        if (newMessages == null || newMessages.isEmpty()) {
            groupIndex++;
            nextCursor = startTimestamp;
        } else {
            GroupMessageStore messageStore = GroupMessageStore.Companion.getInstance(getApplicationContext());
            Intrinsics.checkNotNull(messageStore);
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            messageStore.saveMessages(context, newMessages);
            // A full page may have more behind it, so the last element's createdAt becomes the
            // next cursor for the same group. A group with exactly 50 messages therefore costs one
            // extra empty request.
            if (newMessages.size() >= 50) {
                int lastIndex = newMessages.size() - 1;
                nextCursor = String.valueOf(newMessages.get(lastIndex).getCreatedAt());
            } else {
                // A short page is this group's last.
                groupIndex++;
                nextCursor = startTimestamp;
            }
        }
        messageCursor = nextCursor;
        // The badge count is refreshed after every page, including empty ones.
        BroadcastSender.instance.sendBroadcast(getApplicationContext(), "UPDATE_BADGE_COUNT", null);
        fetchGroupMessages(groups, action);
    }

    private void initStartTimestamp() {
        // Kept as text because both the group request and the message cursor take it as a string.
        startTimestamp = String.valueOf(TimeFormatter.companion.dateToMillis(new Date()));
    }

    /**
     * A null or empty list does nothing. Otherwise messages start from the first group with the
     * cursor at startTimestamp.
     */
    private void restartMessageSync(List<ChatGroup> groups, String action) {
        if (groups != null && !groups.isEmpty()) {
            groupIndex = 0;
            messageCursor = startTimestamp;
            fetchGroupMessages(groups, action);
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        chatApi = ChatApiProxy.Companion.getInstance();
        DbPreferences preferences = DbPreferences.Companion.getInstance();
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // An empty default makes a missing token stop every step.
        sessionToken = preferences.getString(context, "SESSION_TOKEN", "");
        UsersDatabase usersDatabase = UsersDatabase.getInstance(getApplicationContext());
        Intrinsics.checkNotNull(usersDatabase);
        currentUser = usersDatabase.getUser();
        syncedGroupCount = 0;
        initStartTimestamp();
        fetchGroups();
    }

    /**
     * Static bridges that let the anonymous callbacks reach the private save methods.
     */
    public static final void handleGroupUsers(ChatBackwardSyncService service, ArrayList bulkResponse, String action, List groups) {
        service.saveGroupUsers(bulkResponse, action, groups);
    }

    public static final void handleGroups(ChatBackwardSyncService service, ArrayList chatGroups) {
        service.saveGroups(chatGroups);
    }

    public static final void handleGroupMessages(ChatBackwardSyncService service, ArrayList messages, List groups, String action) {
        service.saveGroupMessages(messages, groups, action);
    }
}
