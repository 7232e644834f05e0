package com.velverix.app.views.userprofile;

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
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.challenges.cards.UserProfileViewModel;
import com.velverix.app.views.chatdetails.ChatDetailsActivity;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import app.chat.events.WebSocketManager;
import app.chat.group.ChatGroupState;
import app.chat.sync.SyncManager;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job M4: a user's profile messages them: the conversation is made on the chat server and opens. */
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
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void messageButtonStartsAndOpensTheConversation() throws Exception {
        LoginResponse me = SignedIn.as(app, "ola@example.org", "Ola");
        stub.backend.User pia = BackendStub.backend().users().create("pia@example.org"); // Pia has an account too
        pia.firstName = "Pia";
        pia.emailVerified = true;
        SyncManager.INSTANCE.connectSocketIfLoggedIn(app); // as Home does
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected());

        // Pia's profile, as a chat header or a search result opens it (UserProfileLauncher)
        FragmentActivity profile = (FragmentActivity) AppStart.open(new Intent(app, CompetitorProfileActivity.class)
                .putExtra("USER_ID", pia.id).putExtra("PROFILE_USER_NAME", "Pia"));
        UserProfileViewModel vm = (UserProfileViewModel) field(profile.getSupportFragmentManager().getFragments().get(0), "presenter");
        Await.until(() -> field(vm, "currentUser") != null);
        vm.openEditProfile(); // the profile's message button

        AtomicReference<Intent> opened = new AtomicReference<>();
        Services.runUntil(app, () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && ChatDetailsActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened.set(i);
            }
            return opened.get() != null;
        });
        ChatGroupState state = (ChatGroupState) opened.get().getSerializableExtra("CHAT_ITEM_MODEL");
        assertEquals(pia.chatUserId, state.getGroup().getOtherUser().getUserId());
        ChatRoutes.Group made = BackendStub.backend().area(ChatRoutes.class).group(state.getGroup().getGroupId());
        assertNotNull(made);
        assertEquals(me.getUser().getChatUserId(), made.createdBy);
    }
}
