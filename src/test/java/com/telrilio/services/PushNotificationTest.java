/*
 * Feeds RemoteMessages straight into MyFireBaseMessagingService.onMessageReceived and reads the
 * outcome from Robolectric's notification manager and its list of started activities. A chat push
 * ("type":"MN" in the extraParams JSON) for a group already synced shows one notification whose
 * content intent starts HomeActivity. Opening that intent through AppStart must then start
 * ChatUserActivity with the group. If the user's id is in the group's deletedBy list, a toast
 * appears instead and no chat opens. A push while logged out, one without a type, and one with no
 * data show nothing.
 */
package com.telrilio.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.views.chat.ChatUserActivity;
import com.velverix.app.views.home.HomeActivity;

import app.chat.cache.ChatGroupDao;
import app.chat.group.ChatGroupState;
import app.chat.sync.SyncManager;
import app.model.response.LoginResponse;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.ChatPeer;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat push shows a notification whose tap opens Home, which routes to the conversation. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        // Clearing WebSocketManager's client keeps a socket left by an earlier test from carrying
        // into this one.
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    @After
    public void stopBackend() {
        // Logging out empties the device's stores, so this test's session and groups are not seen
        // by the next one.
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /**
     * Every push built here carries a single data entry, extraParams, holding the JSON; the sender
     * is the same for all of them.
     */
    private static RemoteMessage push(String extraParams) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("extraParams", extraParams).build();
    }

    @Test
    public void chatPushNotifiesAndItsTapOpensTheConversation() throws Exception {
        LoginResponse me = SignedIn.as(app, "rae@example.org", "Rae");
        ChatPeer sid = new ChatPeer("sid@example.org", "Sid");
        String groupId = sid.startConversation(me.getUser().getChatUserId());
        sid.say(groupId, "Ride at six?");
        // The group is synced before the push arrives, because routing the tap depends on the
        // cached group, as the deleted-conversation test shows.
        SyncManager.INSTANCE.startChatSync(app);
        Services.runUntil(app, () -> ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId) != null);

        // setupService creates the service and runs its onCreate, so onMessageReceived runs on a
        // started service.
        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        // The payload names the chat type, the title, the message and the group the tap should
        // open.
        service.onMessageReceived(push("{\"type\":\"MN\",\"title\":\"Sid Peer\",\"message\":\"Ride at six?\",\"groupId\":\""
                + groupId + "\"}"));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A chat push produces exactly one notification.
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Sid Peer", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification is posted on the channel "com.velverix.app".
        assertEquals("com.velverix.app", shown.getChannelId());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent(); // what the tap starts
        // The tap does not open the chat directly; it goes through HomeActivity.
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // AppStart.open starts Home with the tap's saved intent, as the system would.
        AppStart.open(tap);
        AtomicReference<Intent> opened = new AtomicReference<>();
        // getNextStartedActivity removes each intent as it returns it, so other activities Home
        // starts are skipped and the loop ends once a ChatUserActivity start has been seen.
        Services.runUntil(app, () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && ChatUserActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened.set(i);
            }
            return opened.get() != null;
        });
        // The chat must know it came from a push and must receive the group as a ChatGroupState
        // under CHAT_ITEM_MODEL.
        assertTrue(opened.get().getBooleanExtra("FROM_PUSH_NOTIFICATION_FLOW", false));
        assertEquals(groupId, ((ChatGroupState) opened.get().getSerializableExtra("CHAT_ITEM_MODEL")).getGroup().getGroupId());
        sid.close();
    }

    @Test
    public void pushesWithoutATypeOrSessionShowNothing() throws Exception {
        // No sign-in has happened yet, so the first push arrives without a session.
        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        service.onMessageReceived(push("{\"type\":\"MN\",\"title\":\"Nobody\"}")); // logged out
        SignedIn.as(app, "tia@example.org", "Tia");
        service.onMessageReceived(push("{\"title\":\"No type\"}"));
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").build()); // no data
        // None of the three pushes may post a notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void chatPushForADeletedConversationSaysSoAndOpensNoChat() throws Exception {
        LoginResponse me = SignedIn.as(app, "uma@example.org", "Uma");
        ChatPeer vic = new ChatPeer("vic@example.org", "Vic");
        String groupId = vic.startConversation(me.getUser().getChatUserId());
        SyncManager.INSTANCE.startChatSync(app);
        Services.runUntil(app, () -> ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId) != null);
        com.telrilio.chat.proxy.model.ChatGroup group = ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId);
        group.setDeletedBy(java.util.Collections.singletonList(me.getUser().getChatUserId())); // as a swipe-delete left it
        // Saving the group writes the deletedBy change back to the cache, where the push handling
        // reads it.
        ChatGroupDao.Companion.getInstance(app).save(group);

        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        // This payload has no message field.
        service.onMessageReceived(push("{\"type\":\"MN\",\"title\":\"Vic Peer\",\"groupId\":\"" + groupId + "\"}"));
        // A notification is still shown for the deleted group; only the routing of its tap
        // differs.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        AppStart.open(shadowOf(shown.contentIntent).getSavedIntent());

        // Waits for the toast, reading its text from the R.id.text view inside the toast's view.
        Services.runUntil(app, () -> {
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            return toast != null && "Group is already deleted, Please search user and start the conversation again."
                    .equals(((android.widget.TextView) toast.getView().findViewById(com.velverix.app.R.id.text)).getText().toString());
        });
        // Drains every activity start recorded so far and requires that none of them is
        // ChatUserActivity.
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(!ChatUserActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        vic.close();
    }
}
