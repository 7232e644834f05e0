package com.velverix.app.views.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;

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

/** Home's chat tab shows the unread marker once a conversation has an unread message. */
@RunWith(RobolectricTestRunner.class)
public class ChatBadgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    @Test
    public void unreadMessageLightsTheChatBadge() throws Exception {
        LoginResponse me = SignedIn.as(app, "lou@example.org", "Lou");
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class));
        View badge = home.findViewById(R.id.img_message_indicator);
        assertEquals(View.GONE, badge.getVisibility());

        ChatPeer max = new ChatPeer("max@example.org", "Max");
        String groupId = max.startConversation(me.getUser().getChatUserId());
        max.say(groupId, "Ping");
        SyncManager.INSTANCE.startChatSync(app); // as Home's chat set-up and pull-to-refresh do
        Services.runUntil(app, () -> badge.getVisibility() == View.VISIBLE);
        max.close();
    }
}
