package com.velverix.app.views.newchat;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.userprofile.NewChatUserViewModel;
import com.velverix.app.views.chat.ChatUserActivity;
import com.velverix.app.views.chatdetails.ChatDetailsActivity;

import app.chat.events.WebSocketManager;
import app.chat.group.ChatGroupState;
import app.chat.sync.SyncManager;
import app.model.response.LoginResponse;
import app.model.user.User;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job M3: from the inbox's new-message icon, search a user and start a conversation with them. */
@RunWith(RobolectricTestRunner.class)
public class NewChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginResponse me;
    private stub.backend.User dee;

    @Before
    public void signedIn() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
        me = SignedIn.as(app, "fay@example.org", "Fay");
        dee = BackendStub.backend().users().create("dee@example.org");
        dee.firstName = "Dee";
        dee.lastName = "Test";
        dee.emailVerified = true;
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // the screens it opened and their receivers go before the next test
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The inbox's new-message icon (toolbar onSearchClicked) opens NewChatUserActivity; returns that screen. */
    private FragmentActivity openFromInbox() throws Exception {
        FragmentActivity inbox = (FragmentActivity) AppStart.open(new Intent(app, ChatUserActivity.class));
        ((com.velverix.app.h.toolbar.ToolbarEventListener) inbox.getSupportFragmentManager().getFragments().get(0))
                .onSearchClicked();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewChatUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("CHAT_FLOW_KEY", 0));
        return (FragmentActivity) AppStart.open(next);
    }

    @Test
    public void searchedUserGetsANewConversation() throws Exception {
        SyncManager.INSTANCE.connectSocketIfLoggedIn(app); // as Home's initChatSettings does
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected());
        FragmentActivity screen = openFromInbox();
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(0);
        NewChatUserViewModel vm = (NewChatUserViewModel) field(fragment, "presenter");

        vm.onQueryChanged("De", 0, 0, 2);
        Await.until(() -> vm.getUsers() != null && vm.getUsers().size() == 1);
        User found = vm.getUsers().get(0);
        assertEquals("Dee Test", found.getName());
        ((NewChatUserListener) fragment).onUserSelected(found);

        AtomicReference<Intent> opened = new AtomicReference<>();
        Services.runUntil(app, () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && ChatDetailsActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened.set(i);
            }
            return opened.get() != null;
        });
        ChatGroupState state = (ChatGroupState) opened.get().getSerializableExtra("CHAT_ITEM_MODEL");
        assertNotNull(state);
        assertEquals(dee.chatUserId, state.getGroup().getOtherUser().getUserId());
        assertNotNull(BackendStub.backend().area(stub.backend.ChatRoutes.class).group(state.getGroup().getGroupId()));
    }

    @Test
    public void userWithoutChatIdIsRefused() throws Exception {
        FragmentActivity screen = openFromInbox();
        NewChatUserListener fragment = (NewChatUserListener) screen.getSupportFragmentManager().getFragments().get(0);
        User noChat = new User();
        noChat.setName("Nobody");
        fragment.onUserSelected(noChat);
        assertEquals(app.getString(com.velverix.app.R.string.user_not_available_for_chat), toastText());
    }

    /** The app's toasts carry their own layout (ToastUtils): the text of the latest one. */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView()
                .findViewById(com.velverix.app.R.id.text)).getText().toString();
    }
}
