/*
 * Checks that tapping the message picture on another user's profile creates a chat group on the
 * stub backend and starts the chat screen for it. Before each test the backend starts and the
 * shared chat socket client is cleared. The test signs in, creates a second user on the stub, and
 * lets Home connect the socket. It then opens the profile activity with the extras it reads, taps
 * the message picture and polls the started intents for the chat screen. Teardown closes the
 * activities, signs out and stops the backend, in that order.
 */
package com.velverix.app.views.userprofile;

import android.app.Application;
import android.content.Intent;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.binding.PageBinding;
import com.velverix.app.views.chatdetails.ChatDetailsActivity;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import app.chat.events.WebSocketManager;
import app.chat.group.ChatGroupState;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile messages them: the conversation is made on the chat server and opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageFromProfileTest {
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
        AppStart.closeAll();
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    @Test
    public void messageButtonStartsAndOpensTheConversation() throws Exception {
        // SignedIn.account returns the login response, and its chat user id is compared later with
        // the group's creator.
        LoginResponse me = SignedIn.account(app, "ola@example.org", "Ola");
        stub.backend.User pia = BackendStub.backend().users().create("pia@example.org"); // Pia has an account too
        // These fields are set directly on the stub's record, and the full name awaited on the
        // profile below is built from them.
        pia.firstName = "Pia";
        pia.lastName = "Peer";
        pia.emailVerified = true;
        SignedIn.home(app, me); // Home connects the chat socket
        // The profile is opened only after this wait, so the chat client is connected when the
        // message tap runs.
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected());

        // Pia's profile, as a chat header or a search result opens it (UserProfileLauncher)
        FragmentActivity profile = (FragmentActivity) AppStart.open(new Intent(app, CompetitorProfileActivity.class)
                .putExtra("USER_ID", pia.id).putExtra("PROFILE_USER_NAME", "Pia").putExtra("PROFILE_USER_IMAGE_ID", ""));
        // The profile's content is the view of its first fragment, and requireView throws if that
        // fragment has no view yet.
        View page = profile.getSupportFragmentManager().getFragments().get(0).requireView();
        Await.until(() -> Screens.withText(page, "Pia Peer") != null);
        Screens.tap(((PageBinding) DataBindingUtil.getBinding(page)).logoImage); // the profile's message picture

        // Holds the chat intent found inside the runUntil loop, because the lambda cannot assign a
        // plain local variable.
        AtomicReference<Intent> opened = new AtomicReference<>();
        Services.runUntil(app, () -> {
            // Each poll takes the next started activity off the app's queue, so intents for other
            // screens are used up and skipped until the chat screen's intent appears.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && ChatDetailsActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened.set(i);
            }
            return opened.get() != null;
        });
        // The chat screen receives the group as a serialized ChatGroupState, and its other user
        // must be the profile's owner.
        ChatGroupState state = (ChatGroupState) opened.get().getSerializableExtra("CHAT_ITEM_MODEL");
        assertEquals(pia.chatUserId, state.getGroup().getOtherUser().getUserId());
        // The group id carried by the intent is looked up in the stub, and a non-null record shows
        // the group was created there.
        ChatRoutes.Group made = BackendStub.backend().area(ChatRoutes.class).group(state.getGroup().getGroupId());
        assertNotNull(made);
        assertEquals(me.getUser().getChatUserId(), made.createdBy);
    }
}
