/*
 * Routes chat events that arrive as JSON strings to handlers, chosen by the string's "name" field.
 * onReceive checks the string, reads the name and passes the raw text to dispatchEvent.
 * dispatchEvent switches on the name and deserializes the whole payload with Gson into an Event of
 * the matching data type, using the TypeToken subclasses at the end. Most event types are only
 * parsed and logged. Message updates, received-at-server acknowledgements and user updates are
 * written to the local stores and announced by broadcast, while group creation and block changes
 * start a chat sync. Exceptions raised while parsing or handling are caught in dispatchEvent or
 * onReceive and logged through AppLogger.error.
 */
package app.chat.events;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.ChatUserDatabase;
import app.chat.cache.GroupMessageStore;
import app.chat.sync.SyncManager;
import app.broadcast.BroadcastSender;
import app.logging.AppLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatUser;
import com.telrilio.chat.proxy.model.event.Event;
import com.telrilio.chat.proxy.model.event.type.AddUser;
import com.telrilio.chat.proxy.model.event.type.BlockUser;
import com.telrilio.chat.proxy.model.event.type.CreateGroup;
import com.telrilio.chat.proxy.model.event.type.DeleteMessage;
import com.telrilio.chat.proxy.model.event.type.ReceivedAtServer;
import com.telrilio.chat.proxy.model.event.type.ReceivedReadByClient;
import com.telrilio.chat.proxy.model.event.type.RemoveUser;
import com.telrilio.chat.proxy.model.event.type.Subscription;
import com.telrilio.chat.proxy.model.event.type.UnBlockUser;
import com.telrilio.chat.proxy.model.event.type.UpdateMessage;
import com.telrilio.chat.proxy.model.event.type.UserOnlineOffline;
import com.telrilio.chat.syncservice.GroupBackwardSyncService;
import com.telrilio.chat.syncservice.GroupForwardSyncService;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Holds no state between events apart from its singleton; each call builds new Gson instances.
 */
public final class ChatEventReceiver {
    /**
     * The single shared receiver; the private constructor below keeps other code from creating
     * more.
     */
    public static final ChatEventReceiver instance = new ChatEventReceiver();

    private ChatEventReceiver() {
    }

    /**
     * Applies a message edit to the locally stored copy. It needs both a parsed data object and a
     * message id; if either is missing it only logs. The stored message, looked up by id, takes
     * the edit's updatedAt, updatedBy, extraData and messageType. It is then written back with
     * insertMessage and broadcast as group_message_updated under the key chat_message_model.
     */
    private final void handleUpdateMessage(String data, Context context) {
        Event event = (Event) new Gson().fromJson(data, new UpdateMessageType().getType());
        if ((event == null ? null : (UpdateMessage) event.getData()) != null) {
            Intrinsics.checkNotNull((UpdateMessage) event.getData());
            if (((UpdateMessage) event.getData()).getMessageId() != null) {
                GroupMessageStore.Companion companion = GroupMessageStore.Companion;
                GroupMessageStore messageStore = companion.getInstance(context);
                Intrinsics.checkNotNull(messageStore);
                Intrinsics.checkNotNull((UpdateMessage) event.getData());
                String messageId = ((UpdateMessage) event.getData()).getMessageId();
                Intrinsics.checkNotNull(messageId);
                ChatGroupMessage groupMsg = messageStore.getMessageById(messageId.toString());
                if (groupMsg != null) {
                    Intrinsics.checkNotNull((UpdateMessage) event.getData());
                    groupMsg.setUpdatedAt(((UpdateMessage) event.getData()).getUpdatedAt());
                    Intrinsics.checkNotNull((UpdateMessage) event.getData());
                    groupMsg.setUpdatedBy(((UpdateMessage) event.getData()).getUpdatedBy());
                    Intrinsics.checkNotNull((UpdateMessage) event.getData());
                    groupMsg.setExtraData(((UpdateMessage) event.getData()).getExtraData());
                    Intrinsics.checkNotNull((UpdateMessage) event.getData());
                    groupMsg.setMessageType(((UpdateMessage) event.getData()).getMessageType());
                    GroupMessageStore messageStore2 = companion.getInstance(context);
                    Intrinsics.checkNotNull(messageStore2);
                    messageStore2.insertMessage(context, groupMsg);
                    Bundle args = new Bundle();
                    args.putSerializable("chat_message_model", groupMsg);
                    BroadcastSender.instance.sendBroadcast(context, "group_message_updated", args);
                }
                // This runs even when the message is not stored locally, so a forward sync for the
                // event's group can still be started. It is skipped while GroupForwardSyncService
                // is already running, so a second one is not started from here.
                SyncManager syncManager = SyncManager.instance;
                if (!syncManager.isServiceRunning(context, GroupForwardSyncService.class)) {
                    Intrinsics.checkNotNull((UpdateMessage) event.getData());
                    syncManager.startGroupForwardSync(context, ((UpdateMessage) event.getData()).getGroupId());
                }
            }
        }
        // Logged on every path, including when parsing gave null, in which case Gson writes the
        // text null.
        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_UPDATE_MESSAGE ==>", new Gson().toJson(event)));
    }

    /**
     * Handles the server's acknowledgement that a message arrived. It acts only when the data
     * carries a non-empty group id, where TextUtils.isEmpty covers both null and empty. First the
     * group's lastUpdatedAt is set to the event's userRecordsUpdatedAt. Then the stored message
     * gets its receivedAtServer value, is written back and is announced by a
     * group_message_received_at_server broadcast with no extras. Finally, forward and backward
     * syncs for the group are started, each only if its service is not already running.
     */
    private final void handleReceivedAtServer(String data, Context context) {
        Event event = (Event) new Gson().fromJson(data, new ReceivedAtServerType().getType());
        if ((event == null ? null : (ReceivedAtServer) event.getData()) != null) {
            Intrinsics.checkNotNull((ReceivedAtServer) event.getData());
            if (!TextUtils.isEmpty(((ReceivedAtServer) event.getData()).getGroupId())) {
                Intrinsics.checkNotNull((ReceivedAtServer) event.getData());
                String groupId = ((ReceivedAtServer) event.getData()).getGroupId();
                Intrinsics.checkNotNull((ReceivedAtServer) event.getData());
                // This runs first. If the group is not found, updateGroupLastUpdated throws, the
                // rest of this method is skipped and dispatchEvent's catch logs the error.
                updateGroupLastUpdated(context, groupId, ((ReceivedAtServer) event.getData()).getUserRecordsUpdatedAt());
                GroupMessageStore.Companion companion = GroupMessageStore.Companion;
                GroupMessageStore messageStore = companion.getInstance(context);
                Intrinsics.checkNotNull(messageStore);
                Intrinsics.checkNotNull((ReceivedAtServer) event.getData());
                ChatGroupMessage groupMsg = messageStore.getMessageById(((ReceivedAtServer) event.getData()).getMessageId());
                if (groupMsg != null) {
                    Intrinsics.checkNotNull((ReceivedAtServer) event.getData());
                    groupMsg.setReceivedAtServer(((ReceivedAtServer) event.getData()).getReceivedAtServer());
                    GroupMessageStore messageStore2 = companion.getInstance(context);
                    Intrinsics.checkNotNull(messageStore2);
                    messageStore2.insertMessage(context, groupMsg);
                    BroadcastSender.instance.sendBroadcast(context, "group_message_received_at_server", null);
                }
                SyncManager syncManager = SyncManager.instance;
                if (!syncManager.isServiceRunning(context, GroupForwardSyncService.class)) {
                    Intrinsics.checkNotNull((ReceivedAtServer) event.getData());
                    syncManager.startGroupForwardSync(context, ((ReceivedAtServer) event.getData()).getGroupId());
                }
                // Checked separately from the forward sync, so either, both or neither may start,
                // depending on which service is already running.
                if (!syncManager.isServiceRunning(context, GroupBackwardSyncService.class)) {
                    Intrinsics.checkNotNull((ReceivedAtServer) event.getData());
                    syncManager.startGroupBackwardSync(context, ((ReceivedAtServer) event.getData()).getGroupId());
                }
            }
        }
        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_RECEIVED_AT_SERVER ==>", new Gson().toJson(event)));
    }

    /**
     * Picks the handler for one event. type is the name already read by onReceive, and data is the
     * full raw JSON, which each branch parses again with its own TypeToken. Each recognised name
     * returns from its branch. A name that matches no case, or whose hash matches but whose text
     * does not, breaks out to the Empty Implemntation log. Any exception is caught here and logged
     * with its message, or with toString when the message is null.
     */
    private final void dispatchEvent(Context context, String type, String data) {
        Event event;

        try {
            // Switch on the hash of the event name, then confirm the exact name.
            switch (type.hashCode()) {
                case 514841930:
                    // The equals check is needed because different strings can share a hash code;
                    // without it another name could be handled as this one.
                    if (type.equals("subscribe")) {
                        event = (Event) new Gson().fromJson(data, new SubscriptionType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_SUBSCRIBE ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710542639:
                    if (type.equals("client-10000")) {
                        // Both client-10000 and client-10001 are read as CreateGroup, logged twice
                        // under two labels and answered with a full chat sync. The parsed content
                        // is not used, so the sync runs even if parsing gave null.
                        event = (Event) new Gson().fromJson(data, new CreateGroupType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_GROUP_CREATED ==>", new Gson().toJson(event)));
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_CREATE_GROUP ==>", new Gson().toJson(event)));
                        SyncManager.instance.startChatSync(context);
                        return;
                    }
                    break;
                case 1710542640:
                    if (type.equals("client-10001")) {
                        event = (Event) new Gson().fromJson(data, new CreateGroupType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_GROUP_CREATED ==>", new Gson().toJson(event)));
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_CREATE_GROUP ==>", new Gson().toJson(event)));
                        SyncManager.instance.startChatSync(context);
                        return;
                    }
                    break;
                case 1710542795:
                    if (type.equals("client-10051")) {
                        handleReceivedAtServer(data, context);
                        return;
                    }
                    break;
                case 1710542796:
                    if (type.equals("client-10052")) {
                        // This branch and the next three read ReceivedReadByClient data and only
                        // log it; nothing is stored or broadcast.
                        event = (Event) new Gson().fromJson(data, new ReceivedByClientType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_RECEIVED_BY_CLIENT ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710542797:
                    if (type.equals("client-10053")) {
                        event = (Event) new Gson().fromJson(data, new ReceivedByClientSuccessType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_RECEIVED_BY_CLIENT_SUCCESS ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710542798:
                    if (type.equals("client-10054")) {
                        event = (Event) new Gson().fromJson(data, new ReadByClientType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_READ_BY_CLIENT ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710542799:
                    if (type.equals("client-10055")) {
                        event = (Event) new Gson().fromJson(data, new ReadByClientSuccessType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_READ_BY_CLIENT_SUCCESS ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710542825:
                    if (type.equals("client-10060")) {
                        handleUpdateMessage(data, context);
                        return;
                    }
                    break;
                case 1710542856:
                    if (type.equals("client-10070")) {
                        // Deletions, like the add, remove, online and offline events below, are
                        // parsed and logged only; the local message store is not changed here.
                        event = (Event) new Gson().fromJson(data, new DeleteMessageType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_DELETE_MESSAGE ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710543600:
                    if (type.equals("client-10100")) {
                        event = (Event) new Gson().fromJson(data, new AddUserType().getType());

                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_ADD_USER ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710543601:
                    if (type.equals("client-10101")) {
                        event = (Event) new Gson().fromJson(data, new RemoveUserType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_REMOVE_USER ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710544561:
                    if (type.equals("client-10200")) {
                        event = (Event) new Gson().fromJson(data, new UserOnlineType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_USER_ONLINE ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710544563:
                    if (type.equals("client-10202")) {
                        event = (Event) new Gson().fromJson(data, new UserOfflineType().getType());
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_USER_OFFLINE ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710545522:
                    if (type.equals("client-10300")) {
                        event = (Event) new Gson().fromJson(data, new UserUpdateType().getType());

                        // A user update is stored only when data was parsed and carries a user id.
                        // insertUser writes it to ChatUserDatabase, and the same object is
                        // broadcast as user_updated under the key chat_user, cast to Serializable
                        // for the Bundle.
                        if ((event == null ? null : (ChatUser) event.getData()) != null) {
                            Intrinsics.checkNotNull((ChatUser) event.getData());
                            if (((ChatUser) event.getData()).getUserId() != null) {
                                ChatUserDatabase userDatabase = ChatUserDatabase.getInstance(context);
                                Intrinsics.checkNotNull(userDatabase);
                                userDatabase.insertUser((ChatUser) event.getData());
                                Bundle args = new Bundle();
                                args.putSerializable("chat_user", (Serializable) event.getData());
                                BroadcastSender.instance.sendBroadcast(context, "user_updated", args);
                            }
                        }


                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_USER_UPDATE ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710546484:
                    if (type.equals("client-10401")) {
                        event = (Event) new Gson().fromJson(data, new BlockUserType().getType());

                        // Block and unblock results start a chat sync only when data was parsed;
                        // the data's fields are not read.
                        if ((event == null ? null : (BlockUser) event.getData()) != null) {
                            SyncManager.instance.startChatSync(context);
                        }
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_BLOCK_USER_SUCCESS ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
                case 1710546486:
                    if (type.equals("client-10403")) {
                        event = (Event) new Gson().fromJson(data, new UnblockUserType().getType());

                        if ((event == null ? null : (UnBlockUser) event.getData()) != null) {
                            SyncManager.instance.startChatSync(context);
                        }
                        AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: EVENT_TYPE_UNBLOCK_USER_SUCCESS ==>", new Gson().toJson(event)));
                        return;
                    }
                    break;
            }
            // Reached only through a break, meaning no branch took the event.
            AppLogger.Companion.log(Intrinsics.stringPlus("======== WebSocketEventReceiver: Empty Implemntation ", type));
            AppLogger.Companion.log("Empty Implemntation");
        } catch (Exception e) {
            // getMessage can be null, so toString gives a fallback that still names the exception
            // class.
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            Intrinsics.checkNotNull(message);
            AppLogger.Companion.error(message);
        }
    }

    /**
     * Sets a group's lastUpdatedAt and saves it through ChatGroupDao. The group must exist,
     * because checkNotNull throws on a null lookup result. Saving is skipped when the stored group
     * has no id. A null lastUpdatedAt is passed to the setter as is.
     */
    private final void updateGroupLastUpdated(Context context, String groupId, Long lastUpdatedAt) {
        ChatGroupDao.Companion companion = ChatGroupDao.Companion;
        ChatGroupDao chatGroupDao = companion.getInstance(context);
        Intrinsics.checkNotNull(chatGroupDao);
        ChatGroup group = chatGroupDao.getByGroupId(context, groupId);
        Intrinsics.checkNotNull(group);
        if (group.getGroupId() != null) {
            group.setLastUpdatedAt(lastUpdatedAt);
            ChatGroupDao chatGroupDao2 = companion.getInstance(context);
            Intrinsics.checkNotNull(chatGroupDao2);
            chatGroupDao2.save(group);
        }
    }

    /**
     * Public entry point for one raw event string; null or empty input is ignored. The text must
     * be a JSON object with a name field, and a missing field makes getString throw a
     * JSONException, which the catch below logs. A non-empty name is passed, together with the
     * untouched string, to dispatchEvent.
     */
    public final void onReceive(Context context, String event) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            if (!TextUtils.isEmpty(event)) {
                Intrinsics.checkNotNull(event);
                JSONObject jsonObject = new JSONObject(event);
                String type = jsonObject.getString("name");

                if (!TextUtils.isEmpty(type)) {
                    Intrinsics.checkNotNullExpressionValue(type, "type");
                    dispatchEvent(context, type, event);
                }
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            AppLogger.Companion.error(message);
        }
    }

    /**
     * Gson cannot see a generic type argument at runtime. Each TypeToken subclass therefore fixes
     * Event's parameter in its superclass signature, and getType returns that full type, here
     * Event<ReceivedAtServer>, for fromJson.
     */
    public static final class ReceivedAtServerType extends TypeToken<Event<ReceivedAtServer>> {
        ReceivedAtServerType() {
        }
    }

    public static final class UpdateMessageType extends TypeToken<Event<UpdateMessage>> {
        UpdateMessageType() {
        }
    }

    public static final class AddUserType extends TypeToken<Event<AddUser>> {
        AddUserType() {
        }
    }

    public static final class BlockUserType extends TypeToken<Event<BlockUser>> {
        BlockUserType() {
        }
    }

    public static final class DeleteMessageType extends TypeToken<Event<DeleteMessage>> {
        DeleteMessageType() {
        }
    }

    public static final class CreateGroupType extends TypeToken<Event<CreateGroup>> {
        CreateGroupType() {
        }
    }

    /**
     * UserOfflineType and UserOnlineType resolve to the same type, as do the four
     * ReceivedReadByClient tokens below; they differ only by class name.
     */
    public static final class UserOfflineType extends TypeToken<Event<UserOnlineOffline>> {
        UserOfflineType() {
        }
    }

    public static final class UserOnlineType extends TypeToken<Event<UserOnlineOffline>> {
        UserOnlineType() {
        }
    }

    public static final class ReadByClientType extends TypeToken<Event<ReceivedReadByClient>> {
        ReadByClientType() {
        }
    }

    public static final class ReadByClientSuccessType extends TypeToken<Event<ReceivedReadByClient>> {
        ReadByClientSuccessType() {
        }
    }

    public static final class ReceivedByClientType extends TypeToken<Event<ReceivedReadByClient>> {
        ReceivedByClientType() {
        }
    }

    public static final class ReceivedByClientSuccessType extends TypeToken<Event<ReceivedReadByClient>> {
        ReceivedByClientSuccessType() {
        }
    }

    public static final class RemoveUserType extends TypeToken<Event<RemoveUser>> {
        RemoveUserType() {
        }
    }

    public static final class SubscriptionType extends TypeToken<Event<Subscription>> {
        SubscriptionType() {
        }
    }

    public static final class UnblockUserType extends TypeToken<Event<UnBlockUser>> {
        UnblockUserType() {
        }
    }

    /**
     * The user update payload is a ChatUser itself rather than a separate data class, which is why
     * that branch can store it directly.
     */
    public static final class UserUpdateType extends TypeToken<Event<ChatUser>> {
        UserUpdateType() {
        }
    }
}
