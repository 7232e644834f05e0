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
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatUser;
import com.velverix.app.chat.message.ChatDetailsViewModel;

import app.chat.cache.ChatGroupDao;
import app.chat.cache.ChatUserDatabase;
import app.chat.cache.GroupMessageStore;
import app.chat.group.ChatGroupState;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.Uri;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.telrilio.chat.uploadservice.UploadChatMuxVideoJobScheduler;
import com.telrilio.chat.uploadservice.UploadFirebaseImageJobScheduler;
import com.velverix.app.chat.message.ChatImageMessageViewModel;
import com.velverix.app.views.chatgallery.ChatGalleryImageActivity;

import app.chat.cache.CancelledImageMessageStore;
import app.chat.cache.PendingGroupMessageDao;
import app.chat.cache.PendingVideoMessageStore;
import app.chat.events.WebSocketManager;
import app.chat.sync.SyncManager;
import stub.backend.ChatRoutes;
import testsupport.ChatPeer;
import testsupport.Services;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;

import com.velverix.app.R;
import com.velverix.app.binding.ActionBarBinding;
import com.velverix.app.binding.ActionDialogBinding;
import com.velverix.app.binding.ProfileBaseBinding;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.commonscreens.success.reportuser.ReportUserScreenActivity;
import com.velverix.app.views.report.ReportActivity;
import com.velverix.app.views.report.ReportAdapter;

import app.db.UsersDatabase;
import stub.backend.ReportRoutes;
import testsupport.Home;
import testsupport.Screens;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M5 to M11: read a conversation, send text, images and videos in it, report, block and unblock from it, open the other user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ChatDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginResponse me;
    private ChatGroup group;

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    /** Eve signed in, with a conversation with Dee stored on the phone (as the chat sync stores it). */
    private void signedInWithAConversation() throws Exception {
        me = SignedIn.as(app, "eve@example.org", "Eve");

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
        AppStart.closeAll(); // the screens it opened and their receivers go before the next test
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    private FragmentActivity chat;
    private ChatDetailsFragment fragment;

    /** Opens the conversation as the inbox row tap does (ChatUserFragment.onItemClicked). */
    private ChatDetailsViewModel openConversation() throws Exception {
        return openConversation(group);
    }

    private ChatDetailsViewModel openConversation(ChatGroup shown) throws Exception {
        ChatGroupState state = new ChatGroupState();
        state.setGroup(shown);
        chat = (FragmentActivity) AppStart.open(
                new Intent(app, ChatDetailsActivity.class).putExtra("CHAT_ITEM_MODEL", state));
        fragment = (ChatDetailsFragment) chat.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("presenter");
        f.setAccessible(true);
        return (ChatDetailsViewModel) f.get(fragment);
    }

    /** A conversation Nia started on the chat server, synced to this phone, with the socket up (as Home does). */
    private ChatGroup serverConversation() {
        ChatPeer nia = new ChatPeer("nia@example.org", "Nia");
        String groupId = nia.startConversation(me.getUser().getChatUserId());
        SyncManager.INSTANCE.connectSocketIfLoggedIn(app);
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected());
        SyncManager.INSTANCE.startChatSync(app);
        Services.runUntil(app, () -> ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId) != null);
        return ChatGroupDao.Companion.getInstance(app).getByGroupId(app, groupId);
    }

    /** The attach button opens the gallery; the gallery answers with the picked file (PROFILE_PIC_KEY). */
    private void pickFromGallery(ChatDetailsViewModel vm, String path) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        vm.onOptionsDismissed();
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChatGalleryImageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(4, gallery.getIntExtra("CHAT_FLOW_KEY", 0));
        shadowOf(chat).receiveResult(gallery, 2, new Intent().putExtra("PROFILE_PIC_KEY", path));
    }

    private JobInfo scheduled(int id) {
        return shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(id);
    }

    /** The server's copy of my message of this type in the group, or null. */
    private ChatRoutes.Message onServer(String groupId, int type) {
        synchronized (BackendStub.backend()) {
            for (ChatRoutes.Message m : BackendStub.backend().area(ChatRoutes.class).group(groupId).messages) {
                if (m.type == type && m.createdBy.equals(me.getUser().getChatUserId())) {
                    return m;
                }
            }
            return null;
        }
    }

    private String photo() throws Exception {
        java.io.File file = new java.io.File(app.getFilesDir(), "beach.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", file);
        return file.getAbsolutePath();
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
        signedInWithAConversation();
        ChatDetailsViewModel vm = openConversation();
        Await.until(() -> shows(vm, "Hi from Dee"));
    }

    @Test
    public void sentTextIsStoredAndShown() throws Exception {
        signedInWithAConversation();
        // A conversation the chat server knows, with the socket up: the server's receipt shows the row.
        ChatGroup conversation = serverConversation();
        ChatDetailsViewModel vm = openConversation(conversation);
        vm.onTextChanged("See you at the beach", 0, 0, 20);
        vm.onSendClicked();

        Await.until(() -> shows(vm, "See you at the beach"));
        // The sent row is kept in the phone's message store.
        Await.until(() -> {
            for (ChatGroupMessage m : GroupMessageStore.Companion.getInstance(app)
                    .getMessagesBefore(conversation.getGroupId(), System.currentTimeMillis() + 60_000, "20")) {
                if ("See you at the beach".equals(m.getMessage())
                        && me.getUser().getChatUserId().equals(m.getCreatedBy()) && m.getMessageType() == 1) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void pickedImageIsQueuedAndUploadedByJob101() throws Exception {
        signedInWithAConversation();
        ChatGroup conversation = serverConversation();
        ChatDetailsViewModel vm = openConversation(conversation);
        pickFromGallery(vm, photo());
        vm.onSendClicked();

        assertNotNull(scheduled(101));
        assertEquals(1, PendingGroupMessageDao.Companion.getInstance(app).getAll().size());
        assertEquals(Integer.valueOf(10), PendingGroupMessageDao.Companion.getInstance(app).getAll().get(0).getMessageType());
        Services.startJob(UploadFirebaseImageJobScheduler.class, 101);
        Await.until(() -> onServer(conversation.getGroupId(), 2) != null);
        ChatRoutes.Message sent = onServer(conversation.getGroupId(), 2);
        assertTrue(PendingGroupMessageDao.Companion.getInstance(app).getAll().isEmpty());
        // The conversation's row for the sent photo (ChatDetailsAdapter, type 2) loads it from where the upload put it.
        ChatGroupMessage row = null;
        for (ChatGroupMessage m : GroupMessageStore.Companion.getInstance(app)
                .getMessagesBefore(conversation.getGroupId(), System.currentTimeMillis() + 60_000, "20")) {
            row = sent.text.equals(m.getMessage()) ? m : row;
        }
        String url = new ChatImageMessageViewModel(chat, row, fragment, true).getImageUrl();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            byte[] bytes = r.body().bytes();
            assertEquals(64, android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        }
    }

    @Test
    public void pickedVideoIsQueuedAndUploadedByJob102() throws Exception {
        signedInWithAConversation();
        ChatGroup conversation = serverConversation();
        ChatDetailsViewModel vm = openConversation(conversation);
        java.io.File clip = new java.io.File(app.getFilesDir(), "run.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(clip.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(12_000, 0));
        pickFromGallery(vm, clip.getAbsolutePath());
        vm.onSendClicked();

        assertNotNull(scheduled(102));
        Services.startJob(UploadChatMuxVideoJobScheduler.class, 102);
        Await.until(() -> onServer(conversation.getGroupId(), 3) != null);
        assertTrue(PendingVideoMessageStore.Companion.getInstance(app).getAll().isEmpty());
    }

    @Test
    public void pendingImageUploadCancelsAndRetries() throws Exception {
        signedInWithAConversation();
        ChatGroup conversation = serverConversation();
        ChatDetailsViewModel vm = openConversation(conversation);
        pickFromGallery(vm, photo());
        vm.onSendClicked();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobs.cancel(101);
        ChatGroupMessage pending = PendingGroupMessageDao.Companion.getInstance(app).getAll().get(0);

        new ChatImageMessageViewModel(chat, pending, fragment, true).onMessageClicked(); // the row's cancel icon
        assertTrue(PendingGroupMessageDao.Companion.getInstance(app).getAll().isEmpty());
        ChatGroupMessage cancelled = CancelledImageMessageStore.Companion.getInstance(app).getMessage(app, pending.getMessageId());
        assertEquals(Integer.valueOf(12), cancelled.getMessageType());

        new ChatImageMessageViewModel(chat, cancelled, fragment, true).onDeleteClicked(); // the row's retry button
        assertEquals(Integer.valueOf(10), PendingGroupMessageDao.Companion.getInstance(app).getAll().get(0).getMessageType());
        assertEquals(null, CancelledImageMessageStore.Companion.getInstance(app).getMessage(app, pending.getMessageId()));
        assertNotNull(scheduled(101));
    }

    /** Opens the block or unblock question started for a result and taps its positive button; answers the screen. */
    private FragmentActivity confirm(Intent confirmation) throws Exception {
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(4, confirmation.getIntExtra("REPORT_FEATURE_FLOW", 0));
        FragmentActivity screen = (FragmentActivity) AppStart.open(confirmation);
        ActionBarBinding buttons = DataBindingUtil.getBinding(screen.getSupportFragmentManager().getFragments().get(0).requireView());
        Screens.tap(buttons.buttonTwo);
        Await.until(screen::isFinishing);
        return screen;
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void deliverResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The shown text view under v that reads exactly this, or null. */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows this text. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The words the options card shows (also while it is closed). */
    private static String optionsWords(FragmentActivity chat) {
        View card = chat.findViewById(R.id.delete_card_view);
        return ((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) card).getChildAt(0)).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    /** The chat's overflow icon opens the options card; a tap on its words (the card) answers the screen it starts. */
    private ShadowActivity.IntentForResult tapOptionsCard(FragmentActivity chat, String words) {
        ProfileBaseBinding screen = DataBindingUtil.getBinding(chat.getSupportFragmentManager().getFragments().get(0).requireView());
        Screens.tap(screen.badgeImage);
        Await.until(() -> textView(chat.getWindow().getDecorView(), words) != null);
        Screens.touch(textView(chat.getWindow().getDecorView(), words));
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    @Test
    public void reportBlockAndUnblockFromTheChatsOptionsCard() throws Exception {
        FragmentActivity home = SignedIn.home(app, "fay@example.org", "Fay");
        String mine = UsersDatabase.getInstance(app).getUser().getChatUserId();
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected()
                && BackendStub.backend().area(ChatRoutes.class).isOnline(mine)); // Home connects the socket
        ChatPeer nia = new ChatPeer("nia@example.org", "Nia");
        String groupId = nia.startConversation(mine);
        nia.say(groupId, "Hi Fay");
        Services.runUntil(app, () -> GroupMessageStore.Companion.getInstance(app).getLatestMessage(groupId) != null);
        stub.backend.User fay = BackendStub.backend().users().get(UsersDatabase.getInstance(app).getUser().getId());

        // the inbox (profile tab, messages icon), then Nia's row opens the chat
        FragmentActivity inbox = Home.inbox(app, home);
        Await.until(() -> textView(inbox.getWindow().getDecorView(), "Nia Peer") != null);
        Screens.touch(textView(inbox.getWindow().getDecorView(), "Nia Peer"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity chat = (FragmentActivity) AppStart.open(opened);

        // not blocked: the card reports the user, and the report's result screen offers the block
        ShadowActivity.IntentForResult report = tapOptionsCard(chat, app.getString(R.string.report_this_user_label));
        assertEquals(ReportActivity.class.getName(), report.intent.getComponent().getClassName());
        assertEquals(nia.user.chatUserId, report.intent.getStringExtra("REPORT_CHAT_USER_ID"));
        assertEquals(groupId, report.intent.getStringExtra("REPORT_CHAT_GROUP_ID"));
        FragmentActivity reportScreen = (FragmentActivity) AppStart.open(report.intent);
        RecyclerView reasons = Screens.findList(reportScreen.getWindow().getDecorView(), ReportAdapter.class);
        Await.until(() -> reasons.getAdapter().getItemCount() == 3 && reasons.getChildCount() == 3); // the chat report reasons
        Screens.tap(rowShowing(reasons, "Spam or scam"));
        Await.until(() -> BackendStub.backend().area(ReportRoutes.class).reports().size() == 1);
        Await.until(() -> shadowOf(reportScreen).peekNextStartedActivityForResult() != null);
        assertEquals(ReportUserScreenActivity.class.getName(),
                shadowOf(reportScreen).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        FragmentActivity reported = (FragmentActivity) AppStart.open(shadowOf(reportScreen).peekNextStartedActivityForResult().intent);
        ActionDialogBinding offer = DataBindingUtil.getBinding(reported.getSupportFragmentManager().getFragments().get(0).requireView());
        Screens.tap(offer.cancelButton); // "Block User"
        FragmentActivity blockScreen = confirm(shadowOf(reported).peekNextStartedActivityForResult().intent);
        Await.until(() -> fay.blocked.contains(nia.user.id));
        deliverResult(blockScreen, reported);
        deliverResult(reported, reportScreen);
        deliverResult(reportScreen, chat);

        // the chat learns the block from the chat server: the card now unblocks
        Services.runUntil(app, () -> app.getString(R.string.unblock_user).equals(optionsWords(chat)));
        confirm(tapOptionsCard(chat, app.getString(R.string.unblock_user)).intent);
        Await.until(() -> !fay.blocked.contains(nia.user.id));
        Services.runUntil(app, () -> app.getString(R.string.report_this_user_label).equals(optionsWords(chat)));
        nia.close();
    }

    @Test
    public void headerOpensTheOtherUsersProfile() throws Exception {
        signedInWithAConversation();
        ChatGroup conversation = serverConversation();
        ChatDetailsViewModel vm = openConversation(conversation);
        vm.showOtherUserProfile(); // the header's avatar and name

        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(CompetitorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(conversation.getOtherUser().getClientSystemId(), profile.getStringExtra("USER_ID"));
        assertEquals("Nia Peer", profile.getStringExtra("PROFILE_USER_NAME"));
        FragmentActivity shown = (FragmentActivity) AppStart.open(profile);
        Object presenter = field(shown.getSupportFragmentManager().getFragments().get(0), "presenter");
        Await.until(() -> {
            try {
                return field(presenter, "currentUser") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void missingPickedImageIsNotQueued() throws Exception {
        signedInWithAConversation();
        ChatDetailsViewModel vm = openConversation();
        pickFromGallery(vm, new java.io.File(app.getFilesDir(), "gone.jpg").getAbsolutePath());
        vm.onSendClicked();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("Something went wrong with Selected Image File, Please try again later",
                ((android.widget.TextView) toast.getView().findViewById(com.velverix.app.R.id.text)).getText().toString());
        assertTrue(PendingGroupMessageDao.Companion.getInstance(app).getAll().isEmpty());
        assertEquals(null, scheduled(101));
    }

    @Test
    public void job101LeavesAnImageWhoseFileIsGoneQueued() throws Exception {
        signedInWithAConversation();
        ChatGroup conversation = serverConversation();
        ChatDetailsViewModel vm = openConversation(conversation);
        String path = photo();
        pickFromGallery(vm, path);
        vm.onSendClicked();
        new java.io.File(path).delete(); // the picture was removed before the upload ran

        UploadFirebaseImageJobScheduler job = Services.startJob(UploadFirebaseImageJobScheduler.class, 101);
        Await.until(() -> shadowOf(job).getIsJobFinished());
        assertTrue(shadowOf(job).getIsRescheduleNeeded());
        assertEquals(1, PendingGroupMessageDao.Companion.getInstance(app).getAll().size());
        assertEquals(null, onServer(conversation.getGroupId(), 2));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
