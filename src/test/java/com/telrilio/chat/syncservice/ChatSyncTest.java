/*
 * Checks that SyncManager.startChatSync fills the device's chat caches from the chat server in
 * BackendStub. It starts ChatBackwardSyncService while no group is cached and
 * ChatForwardSyncService once one is. A ChatPeer opens a conversation and sends messages. The test
 * counts "group_messages_sync_complete" broadcasts and runs the started services with
 * Services.runUntil until the messages appear in GroupMessageStore. Each test boots the device,
 * starts the backend and clears the socket client first; afterwards it logs out, then shuts the
 * backend down.
 */
package com.telrilio.chat.syncservice;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.GroupMessageStore;
import app.chat.sync.SyncManager;
import app.model.response.LoginResponse;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.host.DeviceSetup;
import testsupport.ChatPeer;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat sync services bring conversations, members and messages from the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatSyncTest {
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
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /**
     * Looks through the messages GroupMessageStore returns for the group before a cutoff one
     * minute past now, so a message stamped just ahead of the local clock still counts. It returns
     * true on the first exact text match and false if none matches.
     */
    private static boolean has(Application app, String groupId, String text) {
        for (ChatGroupMessage m : GroupMessageStore.Companion.getInstance(app)
                .getMessagesBefore(groupId, System.currentTimeMillis() + 60_000, "50")) {
            if (text.equals(m.getMessage())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void backwardThenForwardSyncStoresTheConversation() throws Exception {
        LoginResponse me = SignedIn.as(app, "jo@example.org", "Jo");
        // done counts every sync-complete broadcast. The receiver stays registered for the whole
        // test, so the second phase can compare against a snapshot of the count.
        AtomicInteger done = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { done.incrementAndGet(); }
        }, new IntentFilter("group_messages_sync_complete"));
        ChatPeer kim = new ChatPeer("kim@example.org", "Kim");
        // The group exists only on the server, and "First" is sent before any sync runs, so the
        // first sync has a message to bring.
        String groupId = kim.startConversation(me.getUser().getChatUserId());
        kim.say(groupId, "First");

        SyncManager.INSTANCE.startChatSync(app); // as the inbox's pull-to-refresh does
        // peekNextStartedService only looks at the queued start without running it; with an empty
        // cache the first sync must start the backward service.
        assertEquals(ChatBackwardSyncService.class.getName(),
                shadowOf(app).peekNextStartedService().getComponent().getClassName());
        // Runs started services until at least one sync has finished and "First" is stored.
        Services.runUntil(app, () -> done.get() >= 1 && has(app, groupId, "First"));
        ChatGroup group = ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId);
        // The cached group's other user must be the peer, both by chat user id and by display
        // name.
        assertEquals(kim.user.chatUserId, group.getOtherUser().getUserId());
        assertEquals("Kim Peer", group.getOtherUser().getUserName());

        // Runs the services still started from the first phase before the forward phase begins.
        Services.runStarted(app);
        // Only a sync that completes after this snapshot can satisfy the wait below.
        int before = done.get();
        kim.say(groupId, "Second");
        SyncManager.INSTANCE.startChatSync(app); // a group is cached now: forward sync
        // the socket, once a service connected it, may have started a group sync for "Second" first
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(
                i -> ChatForwardSyncService.class.getName().equals(i.getComponent().getClassName())));
        // Both conditions are needed: a completion after the snapshot and "Second" present in the
        // store.
        Services.runUntil(app, () -> done.get() > before && has(app, groupId, "Second"));
        kim.close();
    }
}
