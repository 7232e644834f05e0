package com.velverix.app.views.chatdetails;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatUser;
import com.velverix.app.chat.message.ChatDetailsViewModel;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.ChatUserDatabase;
import app.chat.cache.GroupMessageStore;
import app.chat.group.ChatGroupState;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertTrue;

/** Jobs M5 and M6: read a stored conversation and send a text message in it. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginResponse me;
    private ChatGroup group;

    @Before
    public void signedInWithAConversation() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        me = account("eve@example.org");
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", me.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", me.getUser().getId());
        UsersDatabase.saveUser(app, me);

        long now = System.currentTimeMillis();
        ChatUser other = new ChatUser(); // as the chat sync stores the other member
        other.setUserId("chat-user-2");
        other.setUserName("Dee Test");
        other.setClientSystemId("user-2");
        other.setTenantId("1");
        other.setCreatedAt(now - 60_000);
        other.setUpdatedAt(now - 60_000);
        other.setOnline(false);
        other.setActive(true);
        ChatUserDatabase.getInstance(app).insertUser(other);
        group = new ChatGroup();
        group.setGroupId("7");
        group.setTenantId("1");
        group.setCreatedAt(now - 60_000);
        group.setUpdatedAt(now - 60_000);
        group.setLastUpdatedAt(now - 60_000);
        group.setCreatedBy(me.getUser().getChatUserId());
        group.setGroupName(" ");
        group.setAdmins(Arrays.asList(me.getUser().getChatUserId()));
        group.setDeletedBy(Collections.emptyList());
        group.setOtherUser(other);
        ChatGroupDao.Companion.getInstance(app).save(group);

        ChatGroupMessage hello = new ChatGroupMessage();
        hello.setMessageId("900");
        hello.setGroupId("7");
        hello.setTenantId("1");
        hello.setMessageType(1);
        hello.setMessage("Hi from Dee");
        hello.setCreatedBy("chat-user-2");
        hello.setUpdatedBy("chat-user-2");
        hello.setCreatedAt(now - 30_000);
        hello.setUpdatedAt(now - 30_000);
        hello.setSendByClientAt(now - 30_000);
        hello.setReceivedAtServer(now - 30_000);
        hello.setReadBy(new ArrayList<>());
        hello.setDeliveredTo(new ArrayList<>());
        hello.setDeletedBy(new ArrayList<>());
        GroupMessageStore.Companion.getInstance(app).saveMessages(app, Collections.singletonList(hello));
    }

    @After
    public void stopBackend() {
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    private LoginResponse account(String email) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName("Eve");
        register.setLastName("Test");
        register.setPassword("secret123");
        AtomicReference<Object> done = new AtomicReference<>();
        AuthenticationApiProxy.getInstance().signUp(app, new DataCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse r) { done.set(r); }
            @Override public void onError(List<ApiError> e) { done.set(e); }
        }, register);
        Await.until(() -> done.get() != null);
        BackendStub.verifyEmail(email);
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("secret123");
        AtomicReference<LoginResponse> answer = new AtomicReference<>();
        AuthenticationApiProxy.getInstance().login(app, new DataCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse r) { answer.set(r); }
            @Override public void onError(List<ApiError> e) { throw new AssertionError(String.valueOf(e)); }
        }, login);
        Await.until(() -> answer.get() != null);
        return answer.get();
    }

    /** Opens the conversation as the inbox row tap does (ChatUserFragment.onItemClicked). */
    private ChatDetailsViewModel openConversation() throws Exception {
        ChatGroupState state = new ChatGroupState();
        state.setGroup(group);
        FragmentActivity chat = (FragmentActivity) AppStart.open(
                new Intent(app, ChatDetailsActivity.class).putExtra("CHAT_ITEM_MODEL", state));
        Object fragment = chat.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("presenter");
        f.setAccessible(true);
        return (ChatDetailsViewModel) f.get(fragment);
    }

    private static boolean shows(ChatDetailsViewModel vm, String text) {
        if (vm.getMessagesAdapter() == null) {
            return false;
        }
        for (ChatGroupMessage m : vm.getMessagesAdapter().getDisplayedMessages()) {
            if (text.equals(m.getMessage())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void conversationShowsTheStoredMessages() throws Exception {
        ChatDetailsViewModel vm = openConversation();
        Await.until(() -> shows(vm, "Hi from Dee"));
    }

    @Test
    public void sentTextIsStoredAndShown() throws Exception {
        ChatDetailsViewModel vm = openConversation();
        vm.onTextChanged("See you at the beach", 0, 0, 20);
        vm.onSendClicked();

        Await.until(() -> shows(vm, "See you at the beach"));
        boolean stored = false;
        for (ChatGroupMessage m : GroupMessageStore.Companion.getInstance(app)
                .getMessagesBefore("7", System.currentTimeMillis() + 60_000, "20")) {
            stored |= "See you at the beach".equals(m.getMessage())
                    && me.getUser().getChatUserId().equals(m.getCreatedBy()) && m.getMessageType() == 1;
        }
        assertTrue(stored);
    }
}
