package app.chat.events;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import com.telrilio.chat.proxy.model.ChatGroupMessage;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.GroupMessageStore;
import app.chat.sync.SyncManager;
import app.db.UsersDatabase;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.ChatPeer;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-time chat connection, the incoming events it applies, and closing it. */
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
        AppStart.closeAll(); // Home's socket-failure receiver goes with it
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

    /** Counts the socket-failure broadcasts (one per refused or dropped attempt) until unregistered. */
    private static final class Failures extends BroadcastReceiver {
        final AtomicInteger count = new AtomicInteger();

        @Override
        public void onReceive(Context context, Intent intent) {
            count.incrementAndGet();
        }
    }

    /** Runs the main looper (and so every receiver) for this long. */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    @Test
    public void droppedAndRefusedSocketLeaveHomeRunning() throws Exception {
        FragmentActivity home = SignedIn.home(app, "ida@example.org", "Ida");
        String me = UsersDatabase.getInstance(app).getUser().getChatUserId();
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected()
                && BackendStub.backend().area(ChatRoutes.class).isOnline(me)); // Home connects the socket
        Failures failures = new Failures();
        LocalBroadcastManager.getInstance(app).registerReceiver(failures, new IntentFilter("socket_connection_failure"));

        BackendStub.shutdown(); // the chat server stops: the socket drops, and each new attempt of Home's is refused
        run(2_000);
        assertFalse(home.isFinishing());
        assertTrue(failures.count.get() > 1); // Home tried again after each failure

        AppStart.closeAll(); // Home gone: no receiver is left to try again
        run(300);
        int settled = failures.count.get();
        run(1_000);
        assertEquals(settled, failures.count.get());
        LocalBroadcastManager.getInstance(app).unregisterReceiver(failures);
    }

    @Test
    public void attemptRefusedBeforeItsDispatcherIsShutStaysQuiet() throws Exception {
        SignedIn.as(app, "joe@example.org", "Joe");
        Failures failures = new Failures();
        LocalBroadcastManager.getInstance(app).registerReceiver(failures, new IntentFilter("socket_connection_failure"));
        BackendStub.shutdown(); // nothing listens: the attempt is refused at once

        WebSocketClient client = WebSocketManager.instance.getClient(app); // as connectSocketIfLoggedIn makes it
        Await.until(() -> failures.count.get() == 1); // onFailure on OkHttp's thread reset the client's fields
        client.shutdownDispatcher(); // what connectSocketIfLoggedIn does next
        assertFalse(client.isConnected());
        LocalBroadcastManager.getInstance(app).unregisterReceiver(failures);
    }
}
