package com.velverix.app.views.chat;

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
import java.util.Arrays;
import java.util.Collections;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatUser;
import com.velverix.app.chatlist.ChatListViewModel;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.ChatUserDatabase;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import app.chat.events.WebSocketEventSender;
import app.chat.events.WebSocketManager;
import app.chat.sync.SyncManager;
import stub.backend.ChatRoutes;
import testsupport.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job M1: the inbox lists the conversations the chat sync stored on the device. */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxTest {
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
    public void inboxListsTheStoredConversation() throws Exception {
        LoginResponse me = SignedIn.as(app, "cy@example.org", "Cy");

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
        ChatGroup group = new ChatGroup();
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

        FragmentActivity inbox = (FragmentActivity) AppStart.open(new Intent(app, ChatUserActivity.class));
        Object fragment = inbox.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("viewModel");
        f.setAccessible(true);
        ChatListViewModel vm = (ChatListViewModel) f.get(fragment);

        Await.until(() -> vm.getGroups().size() == 1);
        assertEquals("7", vm.getGroups().get(0).getGroupId());
        assertEquals(1, vm.getAdapter().getItemCount());
        assertEquals(Boolean.FALSE, vm.getEmptyFlag());
    }

    @Test
    public void swipeDeleteHidesTheConversation() throws Exception {
        LoginResponse me = SignedIn.as(app, "gus@example.org", "Cy");
        stub.backend.User dee = BackendStub.backend().users().create("dee@example.org");
        dee.firstName = "Dee";
        // a conversation with Dee, made and synced as the new-chat screen does (job M3)
        SyncManager.INSTANCE.connectSocketIfLoggedIn(app);
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected());
        WebSocketEventSender.instance.createGroup(app, dee.chatUserId);
        Services.runUntil(app, () -> ChatGroupDao.Companion.getInstance(app).getByOtherUserId(app, dee.chatUserId) != null);
        String groupId = ChatGroupDao.Companion.getInstance(app).getByOtherUserId(app, dee.chatUserId).getGroupId();

        FragmentActivity inbox = (FragmentActivity) AppStart.open(new Intent(app, ChatUserActivity.class));
        Object fragment = inbox.getSupportFragmentManager().getFragments().get(0);
        ChatListViewModel vm = (ChatListViewModel) field(fragment, "viewModel");
        Await.until(() -> vm.getGroups().size() == 1);
        // the row's swipe-revealed delete button reports its id and row to the fragment
        SwipeTouchListener swipe = (SwipeTouchListener) field(fragment, "touchListener");
        ((SwipeTouchListener.SwipeActionListener) field(swipe, "swipeActionListener"))
                .onSwipeAction(com.velverix.app.R.id.delete_task, 0);

        Await.until(() -> vm.getGroups().isEmpty());
        assertEquals(Boolean.TRUE, vm.getEmptyFlag());
        assertTrue(BackendStub.backend().area(ChatRoutes.class).group(groupId).deletedBy.contains(me.getUser().getChatUserId()));
        assertTrue(ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId).getDeletedBy()
                .contains(me.getUser().getChatUserId()));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The app's toasts carry their own layout (ToastUtils): the text of the latest one. */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView()
                .findViewById(com.velverix.app.R.id.text)).getText().toString();
    }

    @Test
    public void deleteOfflineOrRefusedKeepsTheConversation() throws Exception {
        LoginResponse me = SignedIn.as(app, "hep@example.org", "Cy");
        long now = System.currentTimeMillis();
        ChatUser other = new ChatUser(); // a conversation this phone stored that the chat server doesn't know
        other.setUserId("chat-user-9");
        other.setUserName("Ivo Test");
        other.setClientSystemId("user-9");
        other.setTenantId("1");
        other.setCreatedAt(now - 60_000);
        other.setUpdatedAt(now - 60_000);
        other.setOnline(false);
        other.setActive(true);
        ChatUserDatabase.getInstance(app).insertUser(other);
        ChatGroup group = new ChatGroup();
        group.setGroupId("99");
        group.setTenantId("1");
        group.setCreatedBy(me.getUser().getChatUserId());
        group.setGroupName(" ");
        group.setAdmins(Arrays.asList(me.getUser().getChatUserId()));
        group.setCreatedAt(now - 60_000);
        group.setUpdatedAt(now - 60_000);
        group.setLastUpdatedAt(now - 60_000);
        group.setDeletedBy(Collections.emptyList());
        group.setOtherUser(other);
        ChatGroupDao.Companion.getInstance(app).save(group);
        FragmentActivity inbox = (FragmentActivity) AppStart.open(new Intent(app, ChatUserActivity.class));
        Object fragment = inbox.getSupportFragmentManager().getFragments().get(0);
        ChatListViewModel vm = (ChatListViewModel) field(fragment, "viewModel");
        Await.until(() -> vm.getGroups().size() == 1);
        SwipeTouchListener.SwipeActionListener swipe = (SwipeTouchListener.SwipeActionListener)
                field(field(fragment, "touchListener"), "swipeActionListener");

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        swipe.onSwipeAction(com.velverix.app.R.id.delete_task, 0);
        assertEquals(app.getString(com.velverix.app.R.string.no_internet_connection), toastText());
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);

        swipe.onSwipeAction(com.velverix.app.R.id.delete_task, 0); // the chat server answers 404
        Await.until(() -> "This conversation does not exist.".equals(toastText()));
        assertEquals(1, vm.getGroups().size());
        assertTrue(ChatGroupDao.Companion.getInstance(app).getByGroupId(app, "99").getDeletedBy().isEmpty());
    }
}
