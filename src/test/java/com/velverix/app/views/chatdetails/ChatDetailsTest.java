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

import com.telrilio.uiutils.CommonErrorScreenUtils;
import com.velverix.app.views.commonscreens.error.common.ErrorScreenCallbacks;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.report.ReportActivity;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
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
        ChatDetailsViewModel vm = openConversation();
        Await.until(() -> shows(vm, "Hi from Dee"));
    }

    @Test
    public void sentTextIsStoredAndShown() throws Exception {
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

    /** Confirms the block/unblock screen that was started for a result, as its positive button does. */
    private Intent confirm(Intent confirmation) throws Exception {
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(4, confirmation.getIntExtra("REPORT_FEATURE_FLOW", 0));
        FragmentActivity screen = (FragmentActivity) AppStart.open(confirmation);
        ErrorScreenCallbacks positive = (ErrorScreenCallbacks) screen.getSupportFragmentManager().getFragments().get(0);
        positive.onConfirm();
        Await.until(screen::isFinishing);
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void reportBlockAndUnblockFromTheChat() throws Exception {
        ChatGroup conversation = serverConversation();
        ChatDetailsViewModel vm = openConversation(conversation);
        stub.backend.User nia = BackendStub.backend().users().get(conversation.getOtherUser().getClientSystemId());
        stub.backend.User mine = BackendStub.backend().users().get(me.getUser().getId());

        vm.onReportOrBlockClicked(); // options menu, not blocked: report the user
        Intent report = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(4, report.getIntExtra("REPORT_FEATURE_FLOW", 0));
        assertEquals(nia.chatUserId, report.getStringExtra("REPORT_CHAT_USER_ID"));
        assertEquals(conversation.getGroupId(), report.getStringExtra("REPORT_CHAT_GROUP_ID"));

        // after the report, its result screen offers the block confirmation with the chat's ids
        CommonErrorScreenUtils.Companion.getInstance().showBlockUserConfirmation(chat, report.getStringExtra("REPORT_USER_NAME"),
                report.getStringExtra("REPORT_USER_ID"), report.getStringExtra("REPORT_CHAT_USER_ID"),
                report.getStringExtra("REPORT_CHAT_GROUP_ID"), true, false);
        Intent blocked = confirm(shadowOf(chat).getNextStartedActivityForResult().intent);
        assertTrue(blocked.getBooleanExtra("KEY_SCREEN_BLOCK_USER", false));
        Await.until(() -> mine.blocked.contains(nia.id));
        Services.runUntil(app, () -> vm.getInteractionDisabled()); // the chat learns it from the chat server

        vm.onReportOrBlockClicked(); // options menu, blocked: unblock
        confirm(shadowOf(chat).getNextStartedActivityForResult().intent);
        Await.until(() -> !mine.blocked.contains(nia.id));
        Services.runUntil(app, () -> !vm.getInteractionDisabled());
    }

    @Test
    public void headerOpensTheOtherUsersProfile() throws Exception {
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
