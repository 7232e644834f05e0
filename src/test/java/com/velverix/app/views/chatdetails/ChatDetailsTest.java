package com.velverix.app.views.chatdetails;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import com.google.gson.JsonObject;

import com.telrilio.chat.uploadservice.UploadChatMuxVideoJobScheduler;
import com.telrilio.chat.uploadservice.UploadFirebaseImageJobScheduler;
import com.velverix.app.R;
import com.velverix.app.binding.ActionBarBinding;
import com.velverix.app.binding.ActionDialogBinding;
import com.velverix.app.binding.BannerBinding;
import com.velverix.app.binding.DetailBinding;
import com.velverix.app.binding.DetailHeaderBinding;
import com.velverix.app.binding.ImageTitleBinding;
import com.velverix.app.binding.PhotoBinding;
import com.velverix.app.binding.ProfileBaseBinding;
import com.velverix.app.binding.VideoPlayerBinding;
import com.velverix.app.binding.ViewOnlyBinding;
import com.velverix.app.views.chatgallery.ChatGalleryImageActivity;
import com.velverix.app.views.chatgallery.ChatGalleryVideoGridAdapter;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.commonscreens.success.reportuser.ReportUserScreenActivity;
import com.velverix.app.views.messagevideo.MessageFullscreenActivity;
import com.velverix.app.views.report.ReportActivity;
import com.velverix.app.views.report.ReportAdapter;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import app.chat.cache.CancelledImageMessageStore;
import app.chat.cache.GroupMessageStore;
import app.chat.cache.PendingGroupMessageDao;
import app.chat.cache.PendingVideoMessageStore;
import app.chat.events.WebSocketManager;
import app.db.UsersDatabase;
import app.download.DownloadHelper;
import app.network.calls.Hosts;
import stub.backend.BackendStub;
import stub.backend.ChatRoutes;
import stub.backend.ReportRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import stub.host.MediaStoreStandIn;
import testsupport.Await;
import testsupport.ChatPeer;
import testsupport.Home;
import testsupport.Screens;
import testsupport.Services;
import testsupport.SignedIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From Home's inbox, read a conversation, send text, links, pictures and videos in
 * it, cancel and retry an upload, report, block and unblock from it, open the other user, all
 * through the controls a 360x740 dp phone shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ChatDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ChatPeer nia;
    private String groupId;
    private FragmentActivity chat;
    private ProfileBaseBinding screen;

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    @After
    public void stopBackend() {
        if (nia != null) {
            nia.close();
        }
        AppStart.closeAll(); // the screens it opened and their receivers go before the next test
        // signs out as the app does (closes the socket, empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /**
     * Home as the login screen leaves Fay, with the chat socket Home connects; Nia starts a
     * conversation from her phone and says hi; the profile tab's messages icon opens the inbox,
     * whose row opens the chat.
     */
    private void chatFromTheInbox() throws Exception {
        FragmentActivity home = SignedIn.home(app, "fay@example.org", "Fay");
        String mine = UsersDatabase.getInstance(app).getUser().getChatUserId();
        Await.until(() -> WebSocketManager.instance.getClient(app).isConnected()
                && BackendStub.backend().area(ChatRoutes.class).isOnline(mine)); // Home connects the socket
        nia = new ChatPeer("nia@example.org", "Nia");
        groupId = nia.startConversation(mine);
        nia.say(groupId, "Hi Fay");
        Services.runUntil(app, () -> GroupMessageStore.Companion.getInstance(app).getLatestMessage(groupId) != null);

        FragmentActivity inbox = Home.inbox(app, home);
        Await.until(() -> shown(inbox, "Nia Peer") != null);
        Screens.touch(shown(inbox, "Nia Peer"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatDetailsActivity.class.getName(), opened.getComponent().getClassName());
        chat = (FragmentActivity) AppStart.open(opened);
        screen = DataBindingUtil.getBinding(chat.getSupportFragmentManager().getFragments().get(0).requireView());
    }

    /** The shown text view of the activity's window that reads exactly this, or null. */
    private static View shown(Activity activity, String text) {
        return Screens.withText(activity.getWindow().getDecorView(), text);
    }

    /** Types the text into the message field and taps the send button. */
    private void send(String text) {
        screen.headerBinding.searchEdit.setText(text);
        Screens.layOut(chat.getWindow().getDecorView());
        assertTrue(screen.headerBinding.searchIcon.isClickable()); // send takes taps once there is text
        Screens.tap(screen.headerBinding.searchIcon);
    }

    /** The message list's row (a conversation row's binding of this type), once the list shows one. */
    private <B extends ViewDataBinding> B row(Class<B> type) {
        Object[] found = new Object[1];
        Await.until(() -> {
            Screens.layOut(screen.listView);
            found[0] = null;
            for (int i = 0; i < screen.listView.getChildCount() && found[0] == null; i++) {
                ViewDataBinding b = DataBindingUtil.getBinding(screen.listView.getChildAt(i));
                found[0] = type.isInstance(b) ? b : null;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Puts a file on the device's media store as the media scanner lists it, in the folder that holds it. */
    private void onDevice(File file) {
        if (file.getName().endsWith(".mp4")) {
            MediaStoreStandIn.addVideo(app, file);
            return;
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("bucket_id", String.valueOf(file.getParentFile().getAbsolutePath().hashCode()));
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * The attach button opens the chat gallery (its permissions granted earlier); the user taps the
     * one picture or clip the device has, and the gallery hands it back to the chat.
     */
    private void pickFromGallery() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        Screens.tap(screen.headerBinding.clearIcon); // the gallery button left of the message field
        Intent galleryIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChatGalleryImageActivity.class.getName(), galleryIntent.getComponent().getClassName());
        assertEquals(4, galleryIntent.getIntExtra("CHAT_FLOW_KEY", 0));
        FragmentActivity gallery = (FragmentActivity) AppStart.open(galleryIntent);
        RecyclerView grid = Screens.findList(gallery.getWindow().getDecorView(), ChatGalleryVideoGridAdapter.class);
        Await.until(() -> {
            Screens.layOut(grid);
            return grid.getChildCount() == 1;
        });
        ImageTitleBinding cell = DataBindingUtil.getBinding(grid.getChildAt(0));
        Screens.tap(cell.imageView);
        assertTrue(gallery.isFinishing());
        shadowOf(chat).receiveResult(galleryIntent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        Screens.layOut(chat.getWindow().getDecorView());
        assertTrue(screen.headerBinding.resultsList.isShown()); // the picked file waits above the field
    }

    private JobInfo scheduled(int id) {
        return shadowOf((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(id);
    }

    /** The server's copy of my message of this type in the conversation, or null. */
    private ChatRoutes.Message onServer(int type) {
        String mine = UsersDatabase.getInstance(app).getUser().getChatUserId();
        synchronized (BackendStub.backend()) {
            for (ChatRoutes.Message m : BackendStub.backend().area(ChatRoutes.class).group(groupId).messages) {
                if (m.type == type && m.createdBy.equals(mine)) {
                    return m;
                }
            }
            return null;
        }
    }

    private File photo(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", file);
        return file;
    }

    @Test
    public void inboxRowOpensTheConversationWithItsMessages() throws Exception {
        chatFromTheInbox();
        assertEquals("Nia Peer", screen.nameView.getText().toString());
        Await.until(() -> Screens.findRow(screen.listView, "Hi Fay") != null);
        // Reading it tells Nia's phone: the server has her message read by this user.
        String mine = UsersDatabase.getInstance(app).getUser().getChatUserId();
        Await.until(() -> {
            synchronized (BackendStub.backend()) {
                return BackendStub.backend().area(ChatRoutes.class).group(groupId).messages.get(0).readBy.contains(mine);
            }
        });
    }

    @Test
    public void textLinkAndShareLinkAreSentAndShown() throws Exception {
        chatFromTheInbox();

        send("See you at the beach");
        Await.until(() -> onServer(1) != null && Screens.findRow(screen.listView, "See you at the beach") != null);
        assertEquals("See you at the beach", onServer(1).text);
        assertEquals("", screen.headerBinding.searchEdit.getText().toString());

        send("Tide chart https://surf.example/tides");
        Await.until(() -> onServer(4) != null && Screens.withText(row(ViewOnlyBinding.class).getRoot(), "Tide chart https://surf.example/tides") != null);
        assertEquals("Tide chart https://surf.example/tides", onServer(4).text);

        // An app share link is sent with its preview (the shared profile), and shown as a card.
        send("https://share.example/" + nia.user.id);
        Await.until(() -> onServer(5) != null);
        assertEquals("https://share.example/" + nia.user.id, onServer(5).text);
        assertEquals("Nia Peer", onServer(5).extraData.get("userName").getAsString());
        Await.until(() -> {
            Screens.layOut(screen.listView);
            return Screens.withText(row(DetailHeaderBinding.class).getRoot(), "Nia Peer") != null;
        });

        // Nia shares a clip she has since deleted: its preview stays, and the failed lookup ends without "No details found".
        JsonObject clip = new JsonObject();
        clip.addProperty("linkType", "video");
        clip.addProperty("videoId", "gone");
        clip.addProperty("videoTitle", "Dawn patrol");
        clip.addProperty("videoOwnerName", "Nia Peer");
        nia.post(groupId, 5, "https://share.example/gone", clip);
        Services.runUntil(app, () -> "https://share.example/gone".equals(GroupMessageStore.Companion.getInstance(app).getLatestMessage(groupId).getMessage()));
        Await.until(() -> {
            View shared = row(DetailBinding.class).getRoot();
            return Screens.withText(shared, "Dawn patrol") != null && Screens.withText(shared, "No details found") == null;
        });
    }

    @Test
    public void pickedImageIsQueuedAndUploadedByJob101() throws Exception {
        chatFromTheInbox();
        onDevice(photo("beach.jpg"));
        pickFromGallery();
        Screens.tap(screen.headerBinding.searchIcon);

        assertNotNull(scheduled(101));
        assertEquals(Integer.valueOf(10), PendingGroupMessageDao.Companion.getInstance(app).getAll().get(0).getMessageType());
        assertTrue(row(BannerBinding.class).cardView.isShown()); // the row shows the upload in progress
        Services.startJob(UploadFirebaseImageJobScheduler.class, 101);
        Await.until(() -> onServer(2) != null);
        assertTrue(PendingGroupMessageDao.Companion.getInstance(app).getAll().isEmpty());

        // The sent photo's row opens it full screen, from where the upload stored it.
        String stored = onServer(2).text;
        BannerBinding sent = row(BannerBinding.class);
        Await.until(() -> {
            Screens.layOut(screen.listView);
            return !sent.cardView.isShown();
        });
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(sent.iconSecond.isShown() ? sent.iconSecond : sent.iconFirst);
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageFullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(stored, full.getStringExtra("MESSAGE_FULL_SCREEN_URL"));
        assertEquals(2, full.getIntExtra("MESSAGE_TYPE", 0));
        String url = Hosts.storage() + "o/images%2F" + stored + "?alt=media";
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            byte[] bytes = r.body().bytes();
            assertEquals(64, android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        }
    }

    /** The picked clip is sent by job 102; its row then opens it full screen, where the player saves it. */
    @Test
    public void pickedVideoIsQueuedAndUploadedByJob102() throws Exception {
        chatFromTheInbox();
        File clip = new File(app.getFilesDir(), "run.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(clip.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(12_000, 0));
        onDevice(clip);
        pickFromGallery();
        Screens.tap(screen.headerBinding.searchIcon);

        assertNotNull(scheduled(102));
        assertTrue(row(VideoPlayerBinding.class).progressBar.isShown()); // the row shows the upload in progress
        Services.startJob(UploadChatMuxVideoJobScheduler.class, 102);
        Await.until(() -> onServer(3) != null);
        assertTrue(PendingVideoMessageStore.Companion.getInstance(app).getAll().isEmpty());

        // The sent video's row opens it full screen; the player's save icon downloads the file.
        VideoPlayerBinding sent = row(VideoPlayerBinding.class);
        Await.until(() -> {
            Screens.layOut(screen.listView);
            return !sent.progressBar.isShown();
        });
        Screens.tap(sent.thumbnailImage);
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(3, full.getIntExtra("MESSAGE_TYPE", 0));
        FragmentActivity player = (FragmentActivity) AppStart.open(full);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // taken back in the settings
        View save = Screens.findBinding(player.getWindow().getDecorView(), PhotoBinding.class).fullscreenVideo.downloadButton;
        Screens.tap(save);
        ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        assertEquals(119, asked.requestCode);
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        player.onRequestPermissionsResult(119, asked.requestedPermissions, denied);
        // storage refused: the app's dialog sends the user to the settings, where it is granted
        android.app.Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rational_dialog_title), ((TextView) rationale.findViewById(R.id.dialog_title)).getText().toString());
        Screens.tap(rationale.findViewById(R.id.positive_button));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        Screens.tap(save);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Await.until(() -> shadowOf(downloads).getRequestCount() == 1);
        String saved = shadowOf(shadowOf(downloads).getRequest(DownloadHelper.Companion.getDownloadId())).getUri().toString();
        assertEquals(Hosts.muxStream() + onServer(3).text + "/low.mp4", saved);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(saved).build()).execute()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(clip.toPath()), r.body().bytes()); // the clip sent
        }
    }

    @Test
    public void pendingImageUploadCancelsAndRetries() throws Exception {
        chatFromTheInbox();
        onDevice(photo("beach.jpg"));
        pickFromGallery();
        Screens.tap(screen.headerBinding.searchIcon);
        ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(101); // not run yet: off the schedule, so the retry must schedule it again
        String id = PendingGroupMessageDao.Companion.getInstance(app).getAll().get(0).getMessageId();

        BannerBinding uploading = row(BannerBinding.class);
        assertTrue(uploading.cardView.isShown());
        Screens.tap(uploading.iconThird); // the upload card's cancel button
        assertTrue(PendingGroupMessageDao.Companion.getInstance(app).getAll().isEmpty());
        assertEquals(Integer.valueOf(12), CancelledImageMessageStore.Companion.getInstance(app).getMessage(app, id).getMessageType());
        BannerBinding failed = row(BannerBinding.class);
        Screens.layOut(screen.listView);
        assertEquals(app.getString(R.string.image_attachment_uploading_failed_label), failed.titleText.getText().toString());
        assertTrue(failed.titleText.isShown());
        assertEquals(app.getString(R.string.video_upload_failed_button_label), failed.button.getText().toString());

        Screens.tap(failed.button); // Try Again
        assertEquals(Integer.valueOf(10), PendingGroupMessageDao.Companion.getInstance(app).getAll().get(0).getMessageType());
        assertNull(CancelledImageMessageStore.Companion.getInstance(app).getMessage(app, id));
        assertNotNull(scheduled(101));
        Screens.layOut(screen.listView);
        assertTrue(row(BannerBinding.class).cardView.isShown());
    }

    /**
     * A picture the media store still lists but whose file is gone is refused at send; a picture
     * removed after its send stays queued when job 101 runs.
     */
    @Test
    public void imageWhoseFileIsGoneIsRefusedOrStaysQueued() throws Exception {
        chatFromTheInbox();
        File gone = photo("gone.jpg");
        onDevice(gone);
        gone.delete();
        pickFromGallery();
        Screens.tap(screen.headerBinding.searchIcon);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("Something went wrong with Selected Image File, Please try again later",
                ((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        assertTrue(PendingGroupMessageDao.Companion.getInstance(app).getAll().isEmpty());
        assertNull(scheduled(101));

        File photo = photo("gone.jpg"); // the same entry, its file back
        pickFromGallery();
        Screens.tap(screen.headerBinding.searchIcon);
        assertNotNull(scheduled(101));
        photo.delete(); // the picture was removed before the upload ran
        UploadFirebaseImageJobScheduler job = Services.startJob(UploadFirebaseImageJobScheduler.class, 101);
        Await.until(() -> shadowOf(job).getIsJobFinished());
        assertTrue(shadowOf(job).getIsRescheduleNeeded());
        assertEquals(1, PendingGroupMessageDao.Companion.getInstance(app).getAll().size());
        assertNull(onServer(2));
    }

    /** A picture the media store lists whose file is no image is refused at send, and the chat stays open. */
    @Test
    public void imageThatCannotBeDecodedIsRefused() throws Exception {
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes as a device does: no image, no bitmap
        chatFromTheInbox();
        File broken = new File(app.getFilesDir(), "broken.jpg");
        java.nio.file.Files.write(broken.toPath(), "not a picture".getBytes());
        onDevice(broken);
        pickFromGallery();
        Screens.tap(screen.headerBinding.searchIcon);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("Something went wrong with Selected Image File, Please try again later",
                ((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        assertTrue(PendingGroupMessageDao.Companion.getInstance(app).getAll().isEmpty());
        assertNull(scheduled(101));
        assertTrue("the chat stays open", !chat.isFinishing());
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

    /** The row of the list that shows this text. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.withText(list.getChildAt(i), text) != null) {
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
        Await.until(() -> Screens.withText(chat.getWindow().getDecorView(), words) != null);
        Screens.touch(Screens.withText(chat.getWindow().getDecorView(), words));
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    @Test
    public void reportBlockAndUnblockFromTheChatsOptionsCard() throws Exception {
        chatFromTheInbox();
        stub.backend.User fay = BackendStub.backend().users().get(UsersDatabase.getInstance(app).getUser().getId());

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
        shadowOf(chat).receiveResult(report.intent, shadowOf(reportScreen).getResultCode(), shadowOf(reportScreen).getResultIntent());

        // the chat learns the block from the chat server: the card now unblocks
        Services.runUntil(app, () -> app.getString(R.string.unblock_user).equals(optionsWords(chat)));
        confirm(tapOptionsCard(chat, app.getString(R.string.unblock_user)).intent);
        Await.until(() -> !fay.blocked.contains(nia.user.id));
        Services.runUntil(app, () -> app.getString(R.string.report_this_user_label).equals(optionsWords(chat)));
    }

    @Test
    public void headerOpensTheOtherUsersProfile() throws Exception {
        chatFromTheInbox();
        nia.user.bio = "Dawn patrol every day";
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(screen.nameView); // the header's name (its avatar opens the same)

        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(CompetitorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(nia.user.id, profile.getStringExtra("USER_ID"));
        assertEquals("Nia Peer", profile.getStringExtra("PROFILE_USER_NAME"));
        FragmentActivity shown = (FragmentActivity) AppStart.open(profile);
        Await.until(() -> {
            Screens.layOut(shown.getWindow().getDecorView());
            return shown(shown, "Dawn patrol every day") != null;
        });
    }
}
