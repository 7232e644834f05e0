package app.chat.events;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telrilio.chat.proxy.model.ChatGroupMessage;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.GroupMessageStore;
import app.chat.sync.SyncManager;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.ChatPeer;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job M12: the real-time chat connection, the incoming events it applies, and closing it. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {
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
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    @Test
    public void connectionAppliesIncomingEventsAndCloses() throws Exception {
        LoginResponse me = SignedIn.as(app, "hal@example.org", "Hal");
        String myChatId = me.getUser().getChatUserId();
        ChatRoutes chat = BackendStub.backend().area(ChatRoutes.class);

        SyncManager.INSTANCE.connectSocketIfLoggedIn(app); // as Home and the network callback do
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected() && chat.isOnline(myChatId));

        ChatPeer ivy = new ChatPeer("ivy@example.org", "Ivy");
        String groupId = ivy.startConversation(myChatId); // the server tells this phone (client-10001)
        Services.runUntil(app, () -> ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId) != null);
        ivy.say(groupId, "Are you there?");
        Services.runUntil(app, () -> {
            ChatGroupMessage last = GroupMessageStore.Companion.getInstance(app).getLatestMessage(groupId);
            return last != null && "Are you there?".equals(last.getMessage());
        });

        SyncManager.INSTANCE.closeSocket(app); // as the network callback's onLost does
        Await.until(() -> !chat.isOnline(myChatId));
        assertFalse(chat.isOnline(myChatId));
        assertTrue(ivy.received().size() > 0);
        ivy.close();
    }
}
