/*
 * Drives the new-chat flow against an in-process backend. Each test boots the device, starts the
 * backend and seeds one verified user for the search to find, then signs a second user in and
 * reaches the new-chat screen through the inbox's icon. newChat builds the bare search screen and
 * deeFound builds on it, giving a screen that already lists the match. The tests then check three
 * things: a tapped result opens chat details with a conversation the server knows, an offline tap
 * only shows a toast, and a query with no match shows the empty label. Teardown closes the opened
 * screens, signs out and stops the backend.
 */
package com.velverix.app.views.newchat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.binding.RefreshListBinding;
import com.velverix.app.binding.SearchBinding5;
import com.velverix.app.views.chatdetails.ChatDetailsActivity;

import app.chat.events.WebSocketManager;
import app.chat.group.ChatGroupState;
import app.db.UsersDatabase;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Home;
import testsupport.Screens;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the inbox's new-message icon, search a user by name and start a conversation with them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class NewChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The user the search must find, created afresh in each setup so the assertions can compare
     * against its chat user id.
     */
    private stub.backend.User dee;

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        // From here on the app's requests go to the backend started on the line above.
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
        dee = BackendStub.backend().users().create("dee@example.org");
        // The first and last name together make the row text "Dee Test" that deeFound waits for
        // and the tests tap.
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

    /**
     * Home as the login screen leaves Fay (with the chat socket Home connects); the inbox's
     * new-message icon opens the new-chat screen.
     */
    private SearchBinding5 newChat() throws Exception {
        FragmentActivity home = SignedIn.home(app, "fay@example.org", "Fay");
        String mine = UsersDatabase.getInstance(app).getUser().getChatUserId();
        // Both conditions must hold at once: the client socket reports connected, and the chat
        // routes count this user's chat id as online.
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected()
                && BackendStub.backend().area(ChatRoutes.class).isOnline(mine));
        FragmentActivity inbox = Home.inbox(app, home);
        RefreshListBinding list = Screens.findBinding(inbox.getWindow().getDecorView(), RefreshListBinding.class);
        // Drops any starts queued by signing in or opening the inbox, so the next read returns the
        // intent from this tap.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(list.toolbarView.contentToolbarViewBinding.moreIcon); // the new-message icon
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewChatUserActivity.class.getName(), next.getComponent().getClassName());
        // The screen must be started with flow value 4; the default of 0 makes a missing extra
        // fail the check.
        assertEquals(4, next.getIntExtra("CHAT_FLOW_KEY", 0));
        // Under Robolectric a start is only recorded, so the test launches the recorded intent
        // itself.
        FragmentActivity screen = (FragmentActivity) AppStart.open(next);

        // The search views belong to the screen's first fragment, so the binding is read from that
        // fragment's root view.
        return DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).requireView());
    }

    /** On the new-chat screen Fay types "De" in the To: field. Answers the screen once it lists Dee. */
    private SearchBinding5 deeFound() throws Exception {
        SearchBinding5 search = newChat();
        search.searchInput.setText("De");
        Await.until(() -> {
            // Rows exist only after layout, so each poll lays the list out again before looking
            // for the joined first and last name.
            Screens.layOut(search.resultsList);
            return Screens.withText(search.resultsList, "Dee Test") != null;
        });
        return search;
    }

    @Test
    public void searchedUserGetsANewConversation() throws Exception {
        SearchBinding5 search = deeFound();
        Screens.tap(search.resultsList, "Dee Test"); // the row

        // The lambda below can only capture effectively final locals, so the found intent is
        // stored through this holder.
        AtomicReference<Intent> opened = new AtomicReference<>();
        Services.runUntil(app, () -> {
            // Each poll takes one intent off the queue and skips any that is not chat details, so
            // other screens started on the way do not stop the wait.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && ChatDetailsActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened.set(i);
            }
            return opened.get() != null;
        });
        ChatGroupState state = (ChatGroupState) opened.get().getSerializableExtra("CHAT_ITEM_MODEL");
        assertNotNull(state);
        // The state handed to chat details must name the searched user as the other member, and
        // the server's group with the same id must list them.
        assertEquals(dee.chatUserId, state.getGroup().getOtherUser().getUserId());
        assertTrue(BackendStub.backend().area(ChatRoutes.class).group(state.getGroup().getGroupId())
                .members.containsKey(dee.chatUserId));
    }

    @Test
    public void offlineTapStartsNoConversation() throws Exception {
        SearchBinding5 search = deeFound();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved, set to none for the tap alone, and restored right after, so
        // only the tap runs offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Screens.tap(search.resultsList, "Dee Test");
        shadowOf(cm).setActiveNetworkInfo(online);

        assertEquals(app.getString(com.velverix.app.R.string.no_internet_connection), toastText());
        assertNull(BackendStub.backend().area(ChatRoutes.class).group("1")); // the server made no conversation
    }

    @Test
    public void searchWithNoMatchSaysSo() throws Exception {
        SearchBinding5 search = newChat();
        // Laid out first so the label text can be found before anything is typed.
        Screens.layOut(search.getRoot());
        assertNotNull(Screens.withText(search.getRoot(), app.getString(com.velverix.app.R.string.new_chat_no_recent_label)));
        // A query that matches none of the seeded names.
        search.searchInput.setText("Zzqx");
        Await.until(() -> {
            Screens.layOut(search.getRoot());
            return Screens.withText(search.getRoot(), app.getString(com.velverix.app.R.string.no_people_matching_label)) != null;
        });
    }

    /** The app's toasts carry their own layout (ToastUtils): the text of the latest one. */
    static String toastText() {
        // Answers null when no toast has been shown; otherwise reads the view with the id text
        // from the toast's own layout.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView()
                .findViewById(com.velverix.app.R.id.text)).getText().toString();
    }
}
