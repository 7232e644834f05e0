/*
 * Builds chat protocol events, serializes them to JSON with Gson and sends them through the shared
 * WebSocketClient that WebSocketManager returns. Every public method checks isConnected first;
 * calling getClient when no client is cached creates one and starts a connection, so that first
 * check still sees false. When the socket is down, most methods ask SyncManager to reconnect, but
 * markGroupRead and resendPendingMessages do nothing. Events address "channel-" followed by a
 * group or chat user id, carry device type "1", and are sent only when the stored user has a chat
 * user id; subscribe instead requires a stored session token. The batch methods read the local
 * stores and call the single-event methods once per item, and each call checks the connection
 * again.
 */
package app.chat.events;

import android.content.Context;
import android.text.TextUtils;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.GroupMessageStore;
import app.chat.sync.SyncManager;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.logging.AppLogger;
import app.model.response.UserProfile;
import app.time.TimeFormatter;

import com.google.gson.Gson;
import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatMessageExtraData;
import com.telrilio.chat.proxy.model.event.Event;
import com.telrilio.chat.proxy.model.event.type.BlockUser;
import com.telrilio.chat.proxy.model.event.type.CreateGroup;
import com.telrilio.chat.proxy.model.event.type.PostNewMessage;
import com.telrilio.chat.proxy.model.event.type.ReceivedReadByClient;
import com.telrilio.chat.proxy.model.event.type.Subscription;
import com.telrilio.chat.proxy.model.event.type.UnBlockUser;
import com.telrilio.chat.proxy.model.event.type.UserOnlineOffline;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; the socket and the connection flag live in WebSocketClient.
 */
public final class WebSocketEventSender {
  public static final WebSocketEventSender instance = new WebSocketEventSender();

  private WebSocketEventSender() {
  }

  /**
   * When the socket is down, this asks SyncManager to connect it if the user is logged in, instead
   * of dropping the request silently.
   */
  private final void notifyNotConnected(Context context) {
    SyncManager.instance.connectSocketIfLoggedIn(context);
  }

  public final void blockUser(Context context, String chatUserId, String groupId) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();

      if (!TextUtils.isEmpty(userProfile.getChatUserId())) {
        // For example, groupId "42" gives channel "channel-42".
        String channel = "channel-" + groupId;
        String deviceType = "1";
        String userId = userProfile.getChatUserId();
        BlockUser data = new BlockUser(chatUserId, userId, groupId, deviceType);

        // The type string tells the server which action to take; unBlockUser sends the matching
        // "client-10402".
        Event event = new Event("client-10400", channel, data);

        AppLogger.Companion.log("======== WebSocketEventSender: blockUser ==>" + new Gson().toJson(event));
        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void createGroup(Context context, String otherUserId) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();
      // The same current time is used below for both timestamp arguments.
      long currentTimeMillis = TimeFormatter.companion.dateToMillis(new Date());

      if (!TextUtils.isEmpty(userProfile.getChatUserId())) {
        // The list holds only the current user; the other participant is passed separately as the
        // last argument.
        ArrayList participants = new ArrayList();
        participants.add(userProfile.getChatUserId());

        CreateGroup data = new CreateGroup(
          "1",
          "-1",
          currentTimeMillis,
          currentTimeMillis,
          userProfile.getChatUserId(),
          userProfile.getChatUserId(),
          true,
          participants,
          " ",
          otherUserId
        );
        // Unlike the other events, this one is built with no channel.
        Event event = new Event("client-10000", data);

        AppLogger.Companion.log("======== WebSocketEventSender: createGroup ==>" + new Gson().toJson(event));
        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void markGroupRead(Context context, String groupId) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();

      // Only null is rejected here, so an empty chat user id still reaches the store query.
      if (userProfile.getChatUserId() != null) {
        GroupMessageStore groupMessageStore = GroupMessageStore.Companion.getInstance(context);
        String chatUserId = userProfile.getChatUserId();

        List unreadMessages = groupMessageStore.getUnreadMessages(groupId, chatUserId);

        if (!unreadMessages.isEmpty()) {
          Iterator iterator = unreadMessages.iterator();

          while (iterator.hasNext()) {
            ChatGroupMessage message = (ChatGroupMessage) iterator.next();
            // Each unread message gets its own receipt, and sendReadReceipt checks the connection
            // again before each one.
            sendReadReceipt(context, groupId, message.getMessageId());
          }
        }
      }
    }
  }

  public final void resendPendingMessages(Context context) {
    // Does not reconnect when the socket is down; onOpen calls this only after it has set the
    // connected flag.
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      GroupMessageStore groupMessageStore = GroupMessageStore.Companion.getInstance(context);

      List unreceivedMessages = groupMessageStore.getUnreceivedMessages();

      if (!unreceivedMessages.isEmpty()) {
        Iterator iterator = unreceivedMessages.iterator();

        while (iterator.hasNext()) {
          ChatGroupMessage message = (ChatGroupMessage) iterator.next();

          Integer messageType = message.getMessageType();

          // message types 10 to 13 are not posted again
          if (messageType != 10 && messageType != 11 && messageType != 12 && messageType != 13) {
            // The stored id must be a decimal string, for example "1700" becomes 1700L; any other
            // value throws NumberFormatException and ends the loop.
            long messageId = Long.parseLong(message.getMessageId());
            String groupId = message.getGroupId();
            String groupMsg = message.getMessage();
            int messageTypeInt = message.getMessageType();
            // The original creation time is reused, so a resent message keeps its first timestamp.
            long time = message.getCreatedAt();

            sendMessage(
              context,
              messageId,
              groupId,
              groupMsg,
              messageTypeInt,
              time,
              message.getExtraData()
            );
          }
        }
      }
    }
  }

  public final void sendMessage(Context context, long messageId, String groupId,
                                String groupMsg,
                                int messageType, long time, ChatMessageExtraData extraData) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();

      if (!TextUtils.isEmpty(userProfile.getChatUserId())) {
        String channel = "channel-" + groupId;
        String deviceType = "1";
        String userId = userProfile.getChatUserId();
        String sender = userProfile.getChatUserId();
        // The same time value fills three timestamp positions, and the current chat user id is
        // passed as both user and sender.
        PostNewMessage data = new PostNewMessage(
          messageId,
          time,
          time,
          groupId,
          userId,
          sender,
          messageType,
          time,
          deviceType,
         groupMsg,
          extraData
        );
        Event event = new Event("client-10050", channel, data);
        AppLogger.Companion.log("======== WebSocketEventSender: postMessage ==>" + new Gson().toJson(event));

        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void sendReadReceipt(Context context, String groupId, String messageId) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();

      if (!TextUtils.isEmpty(userProfile.getChatUserId())) {
        String channel = "channel-" + groupId;
        String deviceType = "1";
        String userId = userProfile.getChatUserId();
        // Here the message id stays a String, whereas sendMessage takes a long.
        ReceivedReadByClient data = new ReceivedReadByClient(messageId, groupId, deviceType, userId);
        Event event = new Event("client-10054", channel, data);
        AppLogger.Companion.log("======== WebSocketEventSender: readByClient ==>" + new Gson().toJson(event));

        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void subscribe(Context context, String groupId) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UsersDatabase.getInstance(context).getUser();
      // A missing token reads as the "" default, and the check below then sends nothing.
      String sessionToken = DbPreferences.Companion.getInstance().getString(
        context,
        "SESSION_TOKEN", ""
      );

      if (!TextUtils.isEmpty(sessionToken)) {
        Event event = new Event("subscribe", "channel-" + groupId, new Subscription(sessionToken));
        // the event carries the session token, so only the channel is logged
        AppLogger.Companion.log("======== WebSocketEventSender: subscribe ==>channel-" + groupId);

        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void subscribeGroups(Context context) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      ChatGroupDao chatGroupDao = ChatGroupDao.Companion.getInstance(context);
      // The current time in milliseconds is passed as the cutoff for the group query.
      List list = chatGroupDao.getUpdatedBefore(context, TimeFormatter.companion.dateToMillis(new Date()));

      if (!list.isEmpty()) {
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
          ChatGroup group = (ChatGroup) iterator.next();
          // Each call checks the connection again; if the socket drops partway through the loop,
          // every remaining group triggers a reconnect request.
          subscribe(context, group.getGroupId());
        }
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void unBlockUser(Context context, String chatUserId, String groupId) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();

      if (!TextUtils.isEmpty(userProfile.getChatUserId())) {
        String channel = "channel-" + groupId;
        String deviceType = "1";
        String userId = userProfile.getChatUserId();
        UnBlockUser data = new UnBlockUser(chatUserId, userId, groupId, deviceType);
        Event event = new Event("client-10402", channel, data);

        AppLogger.Companion.log("======== WebSocketEventSender: unBlockUser ==>" + new Gson().toJson(event));
        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void userOffline(Context context) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();

      if (userProfile.getChatUserId() != null && !TextUtils.isEmpty(userProfile.getChatUserId())) {
        // Presence events go to the user's own channel, the same one onOpen subscribes to, not to
        // a group channel.
        String channel = "channel-" + userProfile.getChatUserId();
        String chatUserId = userProfile.getChatUserId();
        String deviceType = "1";
        UserOnlineOffline data = new UserOnlineOffline(chatUserId, deviceType);
        // Uses "client-10202"; userOnline sends the same data under "client-10200".
        Event event = new Event("client-10202", channel, data);

        AppLogger.Companion.log("======== WebSocketEventSender: userOffline ==>" + new Gson().toJson(event));
        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }

  public final void userOnline(Context context) {
    if (WebSocketManager.instance.getClient(context).isConnected()) {
      UserProfile userProfile = UsersDatabase.getInstance(context).getUser();

      if (userProfile.getChatUserId() != null && !TextUtils.isEmpty(userProfile.getChatUserId())) {
        String channel = "channel-" + userProfile.getChatUserId();
        String chatUserId = userProfile.getChatUserId();
        String deviceType = "1";
        UserOnlineOffline data = new UserOnlineOffline(chatUserId, deviceType);
        Event event = new Event("client-10200", channel, data);

        AppLogger.Companion.log("======== WebSocketEventSender: userOnline ==>" + new Gson().toJson(event));
        WebSocketManager.instance.getClient(context).sendMessage(new Gson().toJson(event));
      }
    } else {
      notifyNotConnected(context);
    }
  }
}
