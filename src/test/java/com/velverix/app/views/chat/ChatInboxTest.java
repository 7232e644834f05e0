/*
 * Checks the chat inbox that the profile tab's messages icon opens: a synced conversation shows
 * its peer and last message, a conversation the peer deleted stays visible, a swipe-revealed
 * delete hides it on the server and locally, and a delete while offline or refused by the server
 * keeps it. homeWithDeesConversation creates the account, lets a ChatPeer start a conversation and
 * send one message from its own connection, then opens Home and runs services until the message is
 * stored, setting the home field. rows waits for a given number of laid-out rows, shows searches a
 * row for visible text, and toastText reads the latest toast's text. Teardown closes the screens,
 * then signs out and shuts the backend down.
 */
package com.velverix.app.views.chat;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatUser;
import com.velverix.app.R;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.ChatUserDatabase;
import app.chat.cache.GroupMessageStore;
import app.chat.events.WebSocketManager;
import app.db.UsersDatabase;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.ChatPeer;
import testsupport.Home;
import testsupport.Screens;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile tab's messages icon opens the inbox; a row's swipe-revealed delete hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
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
        AppStart.closeAll(); // Home's socket-failure receiver goes with it
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /** Home as the login screen leaves it, with the conversation Dee started from her phone synced by Home's chat sync. */
    private String homeWithDeesConversation(String email) throws Exception {
        // Creates and signs in the account whose chat user id the peer starts the conversation
        // with.
        LoginResponse me = SignedIn.account(app, email, "Cy");
        ChatPeer dee = new ChatPeer("dee@example.org", "Dee");
        String groupId = dee.startConversation(me.getUser().getChatUserId());
        dee.say(groupId, "Hi Cy");
        // The peer disconnects before Home opens, so the conversation reaches this device only
        // through Home's chat sync.
        dee.close();
        home = SignedIn.home(app, me);
        // Returns only once the peer's message is in the local store, so the inbox can show it.
        Services.runUntil(app, () -> GroupMessageStore.Companion.getInstance(app).getLatestMessage(groupId) != null);
        return groupId;
    }

    /**
     * Set by homeWithDeesConversation or directly by a test; Home.inbox opens the inbox from it.
     */
    private FragmentActivity home;

    /** The inbox's list once it shows this many rows, laid out. */
    private static RecyclerView rows(FragmentActivity inbox, int count) {
        RecyclerView list = Screens.findList(inbox.getWindow().getDecorView(), ChatGroupAdapter.class);
        // Waits for both the adapter count and the attached child count, so the rows are also laid
        // out; with a count of 0 it waits for an empty list.
        Await.until(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** True when a text under v shows exactly this. */
    private static boolean shows(View v, String text) {
        // isShown also requires every ancestor to be visible, and contentEquals compares the
        // characters of any CharSequence, spans included; the search is depth-first and stops at
        // the first hit.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void messagesIconOpensTheInboxWithTheConversation() throws Exception {
        homeWithDeesConversation("cy@example.org");

        FragmentActivity inbox = Home.inbox(app, home);
        View row = rows(inbox, 1).getChildAt(0);
        assertTrue(shows(row, "Dee Peer"));
        assertTrue(shows(row, "Hi Cy"));
    }

    @Test
    public void conversationStaysWhenTheOtherSideWhoseIdHoldsMineDeletedIt() throws Exception {
        LoginResponse me = SignedIn.account(app, "kit@example.org", "Cy");
        // the stand-in numbers accounts in order: 9008 more, and Dee's chat id is mine with a 0 appended ("c1001", "c10010")
        long mine = Long.parseLong(me.getUser().getId());
        // With an id of 1001 the loop creates accounts 1002 through 10009, so the peer created
        // next gets 10010.
        for (long n = mine + 1; n < mine * 10; n++) {
            BackendStub.backend().users().create("rider" + n + "@example.org");
        }
        ChatPeer dee = new ChatPeer("dee@example.org", "Dee");
        // Makes sure the peer's chat id starts with this account's chat id, the case the test name
        // describes.
        assertEquals(me.getUser().getChatUserId() + "0", dee.user.chatUserId);
        String groupId = dee.startConversation(me.getUser().getChatUserId());
        dee.say(groupId, "Hi Cy");
        dee.deleteConversation(groupId); // hidden on Dee's side only
        dee.close();
        home = SignedIn.home(app, me);
        Services.runUntil(app, () -> GroupMessageStore.Companion.getInstance(app).getLatestMessage(groupId) != null);

        // The row must still show the peer and message although the peer's side recorded a
        // deletion.
        View row = rows(Home.inbox(app, home), 1).getChildAt(0);
        assertTrue(shows(row, "Dee Peer"));
        assertTrue(shows(row, "Hi Cy"));
    }

    @Test
    public void swipeRevealsTheDeleteThatHidesTheConversation() throws Exception {
        String groupId = homeWithDeesConversation("gus@example.org");
        // The locally stored user's chat id, which the server and the local DAO must both record
        // as the deleter.
        String me = UsersDatabase.getInstance(app).getUser().getChatUserId();
        FragmentActivity inbox = Home.inbox(app, home);
        View row = rows(inbox, 1).getChildAt(0);

        // A swipe over half the row's width.
        Screens.swipeLeft(row, row.getWidth() / 2f);
        View delete = row.findViewById(R.id.delete_task);
        // An open row has its foreground shifted left by exactly the width of the background,
        // within half a pixel.
        assertEquals(-row.findViewById(R.id.rowBG).getWidth(), row.findViewById(R.id.rowFG).getTranslationX(), 0.5f);
        Screens.touch(delete); // DELETE chat-groups/{id}

        // Waits for the backend's chat routes to record this user in the group's deletedBy before
        // checking the screen.
        Await.until(() -> BackendStub.backend().area(ChatRoutes.class).group(groupId).deletedBy.contains(me));
        Await.until(() -> inbox.findViewById(R.id.tv_empty_view_title).isShown());
        assertEquals(0, rows(inbox, 0).getChildCount());
        // The local group copy must record the same deletion, or a later sync could bring the row
        // back.
        assertTrue(ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId).getDeletedBy().contains(me));
    }

    /** The app's toasts carry their own layout (ToastUtils): the text of the latest one. */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise reads the text view inside the
        // toast's custom view.
        return toast == null ? null : ((TextView) toast.getView()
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
        // The other user is stored first so the group saved below can refer to it as its other
        // user.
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
        // Saving the group directly means the inbox shows it from local storage without any server
        // sync.
        ChatGroupDao.Companion.getInstance(app).save(group);
        // as the profile tab's messages icon opens it
        FragmentActivity inbox = (FragmentActivity) AppStart.open(new Intent(app, ChatUserActivity.class));
        View row = rows(inbox, 1).getChildAt(0);

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored after the offline attempt.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app takes the offline path, which shows the no-connection
        // toast and sends no delete.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Screens.swipeLeft(row, row.getWidth() / 2f);
        Screens.touch(row.findViewById(R.id.delete_task));
        assertEquals(app.getString(com.velverix.app.R.string.no_internet_connection), toastText());
        assertEquals(0f, row.findViewById(R.id.rowFG).getTranslationX(), 0f); // the row closed again
        // Restoring the network lets the second delete reach the chat server.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);

        Screens.swipeLeft(row, row.getWidth() / 2f);
        Screens.touch(row.findViewById(R.id.delete_task)); // the chat server answers 404
        // The server's answer arrives asynchronously, so the test polls for the toast instead of
        // reading it once.
        Await.until(() -> "This conversation does not exist.".equals(toastText()));
        // After the refusal the row stays and the local deletedBy list stays empty, so nothing was
        // hidden on this device.
        assertEquals(1, rows(inbox, 1).getChildCount());
        assertTrue(ChatGroupDao.Companion.getInstance(app).getByGroupId(app, "99").getDeletedBy().isEmpty());
    }
}
