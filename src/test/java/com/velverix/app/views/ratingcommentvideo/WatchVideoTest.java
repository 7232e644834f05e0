package com.velverix.app.views.ratingcommentvideo;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.adapters.profile.ProfileFragment;
import com.velverix.app.binding.CardStatsBinding;
import com.velverix.app.binding.EditProfileBinding3;
import com.velverix.app.binding.VideoDetailBinding2;
import com.velverix.app.views.customviews.videocustomview.JZMediaManager;
import com.velverix.app.views.report.ReportActivity;
import com.velverix.app.views.report.ReportAdapter;

import app.database.DbPreferences;
import app.download.DownloadHelper;
import app.db.UsersDatabase;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.ReportRoutes;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.ProfileTab;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch a video opened as its callers open it, then rate, comment, share, download and report through the screen's controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WatchVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private User owner;
    private VideoRoutes.Video bowl;
    private VideoRoutes.Video beach;
    private LoginResponse me;

    @Before
    public void signedInViewerAndTwoUploadedVideos() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        owner = BackendStub.backend().users().create("ola@example.org");
        owner.firstName = "Ola";
        owner.lastName = "Rider";
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        beach = videos.published(owner, "Beach break", "2", 8);
        bowl = videos.published(owner, "Bowl run", "2", 12);
        me = SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        // A viewer who has been through the video tutorial (VideoTutorialTest): playback starts on its own.
        DbPreferences.Companion.getInstance().putBoolean(app, "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL", false);
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /** Opens the video with the intent the watch feed's athlete tap builds (WatchFragment.openCurrentReelVideo). */
    private FragmentActivity watch(VideoRoutes.Video video) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RatingCommentLauncher.Companion.openRatingCommentVideo(home,
                new ShowChannelVideoModel(video.id, "athlete", video.ownerId, "Eve", "most-recent", 1, ""));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return (FragmentActivity) AppStart.open(intent);
    }

    /** The screen's views, by the binding the fragment inflates (public view fields only). */
    private static VideoDetailBinding2 viewsOf(FragmentActivity screen) {
        return Screens.findBinding(screen.getWindow().getDecorView(), VideoDetailBinding2.class);
    }

    /** Waits until the screen shows the video's title. */
    private static void shows(FragmentActivity screen, String title) {
        Await.until(() -> Screens.withText(screen.getWindow().getDecorView(), title) != null);
    }

    /** Taps the owner's other video, "Beach break", in the up-next list and waits for its title. */
    private static void openUpNext(FragmentActivity screen) {
        Await.until(() -> { // the owner's other video
            RecyclerView list = Screens.findList(screen.getWindow().getDecorView(), CommentRatingVideoAdapter.class);
            return list != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView upNext = Screens.findList(screen.getWindow().getDecorView(), CommentRatingVideoAdapter.class);
        Screens.row(upNext, "Beach break");
        Screens.tap(upNext, "Beach break"); // the up-next card
        Await.until(() -> "Beach break".contentEquals(viewsOf(screen).priceText.getText()));
    }

    @Test
    public void watchShowsDetailsUpNextAndCountsTheView() throws Exception {
        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");
        Await.until(() -> bowl.views >= 1);

        openUpNext(screen);
        Await.until(() -> beach.views >= 1);
    }

    /** The watch screen's tagged athletes, once the list shows this one. */
    private static RecyclerView taggedAthletes(FragmentActivity screen, String name) {
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = Screens.findList(screen.getWindow().getDecorView(), AthleteAdapter.class)) != null
                && list[0].getAdapter().getItemCount() == 1);
        Screens.row(list[0], name);
        return list[0];
    }

    @Test
    public void upNextVideoShowsItsOwnTaggedAthletes() throws Exception {
        User max = BackendStub.backend().users().create("max@example.org");
        max.firstName = "Max";
        max.lastName = "Rider";
        User kai = BackendStub.backend().users().create("kai@example.org");
        kai.firstName = "Kai";
        kai.lastName = "Rider";
        bowl.athletes.put(max.id, true);
        beach.athletes.put(kai.id, true);
        postAsOwner(bowl, "Thanks for watching"); // the athletes show above a video's comments
        postAsOwner(beach, "Thanks for watching");
        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");
        taggedAthletes(screen, "Max Rider");

        openUpNext(screen);
        RecyclerView athletes = taggedAthletes(screen, "Kai Rider");
        assertNull(Screens.withText(athletes, "Max Rider")); // not the first video's athlete
    }

    @Test
    public void turningThePhoneKeepsOneWatchScreen() throws Exception {
        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");
        FragmentActivity[] turned = new FragmentActivity[1];
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle saved) { turned[0] = (FragmentActivity) a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });

        screen.recreate(); // the phone turned: the system builds the screen again from its saved state
        Await.until(() -> turned[0] != null);
        shows(turned[0], "Bowl run");
        assertEquals(1, turned[0].getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RatingCommentVideoFragment).count());
    }

    /** Opens the report screen the watch screen started, taps the reason and waits for the report. */
    private ReportRoutes.Report reportFrom(FragmentActivity screen, String reason, String entityType, String entityId) throws Exception {
        Intent intent = ProfileTab.started(screen);
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity report = (FragmentActivity) AppStart.open(intent);
        RecyclerView reasons = Screens.findList(report.getWindow().getDecorView(), ReportAdapter.class);
        Await.until(() -> Screens.withText(reasons, reason) != null);
        Screens.tap(report.getWindow().getDecorView(), reason);
        ReportRoutes reports = BackendStub.backend().area(ReportRoutes.class);
        Await.until(() -> !reports.reports().isEmpty());
        ReportRoutes.Report filed = reports.reports().get(0);
        assertEquals(entityType, filed.entityType);
        assertEquals(entityId, filed.entityId);
        assertEquals(me.getUser().getId(), filed.reportedBy);
        return filed;
    }

    /** Taps the rating bar's cell that reads this value, once it takes taps. */
    private static void rate(FragmentActivity screen, String value) {
        View cell = ratingCell(screen, value);
        Await.until(cell::isClickable);
        Screens.tap(cell);
    }

    @Test
    public void rateSevenAndMarkFavourite() throws Exception {
        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");
        String myId = me.getUser().getId();

        rate(screen, "7");
        Await.until(() -> Integer.valueOf(7).equals(bowl.ratings.get(myId)));
        Screens.tap(viewsOf(screen).videoContainer.findViewById(R.id.img_fev)); // the player's star
        Await.until(() -> bowl.favoriteOf.contains(myId));

        FragmentActivity again = watch(bowl); // rating and mark stay when the video is opened again
        shows(again, "Bowl run");
        Await.until(() -> Screens.withText(again.findViewById(R.id.ratingCustomView), app.getString(R.string.your_rating) + " 7") != null);
        Await.until(() -> !ratingCell(again, "8").isClickable()); // rated once: the cells take no more taps
        ImageView star = viewsOf(again).videoContainer.findViewById(R.id.img_fev);
        Await.until(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.video_star_selected);
    }

    /** The comments list under the video, once it shows this many comments. */
    private static RecyclerView comments(FragmentActivity screen, int count) {
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = Screens.findList(screen.getWindow().getDecorView(), CommentAdapter.class)) != null
                && list[0].getAdapter().getItemCount() == count);
        return list[0];
    }

    /** Opens the menu of the comment row that shows this text; answers the menu's content (delete or report). */
    private static View commentMenu(RecyclerView list, String text) {
        Screens.layOut(list);
        // tapped where row() found it: a late answer (the video's refresh after a comment) rebinds the list
        Screens.tapInPart(Screens.findBinding(Screens.row(list, text), CardStatsBinding.class).imgMoreButton);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** Types a comment in the bar under the video and taps its send button. */
    private static void comment(FragmentActivity screen, String text) {
        EditProfileBinding3 bar = viewsOf(screen).bottomBar;
        bar.nameEdit.setText(text);
        Screens.tap(bar.avatarImage); // send
    }

    @Test
    public void commentThenDeleteItAndReportAnothersComment() throws Exception {
        postAsOwner(bowl, "Thanks for watching");
        FragmentActivity screen = watch(bowl);
        comments(screen, 1);

        comment(screen, "Clean line!");
        Await.until(() -> bowl.comments.size() == 2);
        VideoRoutes.Comment mine = bowl.comments.get(1);
        assertEquals("Clean line!", mine.text);
        assertEquals(me.getUser().getId(), mine.userId);
        RecyclerView list = comments(screen, 2);

        View delete = commentMenu(list, "Clean line!"); // own comment's menu
        assertEquals(app.getString(R.string.delete_comment_label), ((TextView) delete.findViewById(R.id.tv_delete)).getText().toString());
        Screens.touch(delete);
        Await.until(() -> bowl.comments.size() == 1);
        comments(screen, 1);

        shadowOf(screen).clearNextStartedActivities();
        View report = commentMenu(comments(screen, 1), "Thanks for watching"); // another's comment's menu
        assertEquals(app.getString(R.string.report_comment_label), ((TextView) report.findViewById(R.id.tv_delete)).getText().toString());
        Screens.touch(report);
        reportFrom(screen, "Hate speech", "CM", String.valueOf(bowl.comments.get(0).id));
    }

    /** Ola (the owner of the other videos) comments on a video through the stand-in's own route. */
    private void postAsOwner(VideoRoutes.Video video, String text) throws Exception {
        String token = BackendStub.backend().users().open(owner, null).token;
        okhttp3.Request post = new okhttp3.Request.Builder()
                .url(BackendStub.apiUrl() + "videos/" + video.id + "/comments")
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create("{\"comment\":\"" + text + "\",\"commentByUserId\":\"" + owner.id + "\"}",
                        okhttp3.MediaType.get("application/json")))
                .build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(post).execute()) {
            assertEquals(200, r.code());
        }
    }

    /** Eve shares and reports Ola's video from its watch screen, then downloads her own from the player's options. */
    @Test
    public void shareReportAndDownloadTheVideo() throws Exception {
        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");
        shadowOf(screen).clearNextStartedActivities();

        Screens.tap(viewsOf(screen).videoContainer.findViewById(R.id.img_share)); // the player's share
        Intent share = ProfileTab.started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?vid=" + bowl.id));

        Screens.tap(viewsOf(screen).coverImage); // "Report this video"
        reportFrom(screen, "Spam or misleading", "VD", bowl.id);

        UsersDatabase.getInstance(app).deleteAll(); // Eve's device, as the login screen leaves it
        UsersDatabase.saveUser(app, me);
        BackendStub.backend().area(VideoRoutes.class)
                .published(BackendStub.backend().users().get(me.getUser().getId()), "My own line", "2", 9);
        FragmentActivity own = ProfileTab.openRecentVideo(app, ProfileFragment.class, "My own line");
        Screens.tap(own.findViewById(R.id.bottom_img_more)); // the player's options
        Screens.tap(own.findViewById(R.id.txt_download_video_details_label)); // "Download video": storage access first
        ShadowActivity.PermissionsRequest asked = shadowOf(own).getLastRequestedPermission();
        assertEquals(119, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions); // the user allows it in the system's dialog
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
        own.onRequestPermissionsResult(119, asked.requestedPermissions, granted);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Await.until(() -> shadowOf(downloads).getRequestCount() == 1);
        String saved = shadowOf(shadowOf(downloads).getRequest(DownloadHelper.Companion.getDownloadId())).getUri().toString();
        assertTrue(saved, saved.startsWith(BackendStub.url()));
    }

    /** The text of the latest toast (ToastUtils shows its own layout). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void rulesTheWatchScreenChecks() throws Exception {
        String myId = me.getUser().getId();
        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");

        comment(screen, "   "); // a blank comment is not sent

        VideoRoutes.Video mine = BackendStub.backend().area(VideoRoutes.class)
                .published(BackendStub.backend().users().get(myId), "My own line", "2", 9);
        FragmentActivity own = watch(mine);
        shows(own, "My own line");
        Await.until(() -> !ratingCell(own, "8").isClickable()); // one's own video takes no rating
        assertTrue(bowl.comments.isEmpty()); // the blank comment never arrived

        beach.isPublic = false; // another's private video is not shown
        watch(beach);
        Await.until(() -> "This video is private.".equals(toastText()));
    }

    /** A challenge of the owner's that Eve judges, with the bowl video submitted to it. */
    private void bowlInAChallengeEveJudges() throws Exception {
        String token = BackendStub.backend().users().open(owner, null).token;
        long now = System.currentTimeMillis();
        okhttp3.Request post = new okhttp3.Request.Builder()
                .url(BackendStub.apiUrl() + "challenges")
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create("{\"challengeName\":\"Bowl jam\",\"sportId\":\"2\",\"startDate\":" + (now - 60_000)
                        + ",\"endDate\":" + (now + 86_400_000L) + "}", okhttp3.MediaType.get("application/json")))
                .build();
        String challengeId;
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(post).execute()) {
            assertEquals(200, r.code());
            challengeId = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("id").getAsString();
        }
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        videos.judgeAccepted(challengeId, BackendStub.backend().users().get(me.getUser().getId()));
        bowl.challengeId = challengeId; // mapped to the challenge when submitted
    }

    /** The rating cell that reads this value on the screen's rating bar. */
    private static View ratingCell(FragmentActivity screen, String value) {
        View bar = screen.findViewById(R.id.ratingCustomView);
        Await.until(() -> Screens.withText(bar, value) != null);
        return Screens.withText(bar, value);
    }

    @Test
    public void judgeScoresAChallengeVideoOnce() throws Exception {
        bowlInAChallengeEveJudges();
        String myId = me.getUser().getId();
        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");

        rate(screen, "8"); // a judge who has not scored may tap the cells
        Await.until(() -> Integer.valueOf(8).equals(bowl.judgeRatings.get(myId)));
        assertTrue(bowl.ratings.isEmpty()); // a judge's score is not a fan rating

        // A judge scores once: with the score in, the cells take no more taps.
        Await.until(() -> !ratingCell(screen, "9").isClickable());
        FragmentActivity again = watch(bowl);
        shows(again, "Bowl run");
        Await.until(() -> !ratingCell(again, "9").isClickable());
        assertEquals(Integer.valueOf(8), bowl.judgeRatings.get(myId));
    }

    @Test
    public void commentsShowUnderTheVideoWithTheCommentersNames() throws Exception {
        UsersDatabase.getInstance(app).deleteAll(); // the device holds no earlier account (the store outlives a test)
        UsersDatabase.saveUser(app, me); // Eve's device, as the login screen leaves it
        VideoRoutes.Video mine = BackendStub.backend().area(VideoRoutes.class)
                .published(BackendStub.backend().users().get(me.getUser().getId()), "My own line", "2", 9);
        postAsOwner(mine, "Clean line!"); // Ola comments on Eve's video

        FragmentActivity screen = ProfileTab.openRecentVideo(app, ProfileFragment.class, "My own line");
        View row = Screens.row(comments(screen, 1), "Clean line!");
        assertTrue(row.isShown()); // the details, athletes and comments stay shown under the video
        assertNotNull(Screens.withText(row, "Ola Rider")); // the commenter by name, not by user id
    }

    /** The file the upload host received and the thumbnail the owner's phone stored are what the watch screen plays and shows. */
    @Test
    public void uploadedFileAndThumbnailAreServedAtTheScreensAddresses() throws Exception {
        stub.backend.UploadRoutes uploads = BackendStub.backend().area(stub.backend.UploadRoutes.class);
        stub.backend.UploadRoutes.Upload file = uploads.create(owner, 12);
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        http.newCall(new okhttp3.Request.Builder().url(uploads.putUrl(file)) // as UploadVideoService sends the file
                .put(okhttp3.RequestBody.create(stub.host.CameraStandIn.CLIP, okhttp3.MediaType.get("video/mp4"))).build()).execute().close();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(32, 18, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, jpeg);
        BackendStub.backend().area(stub.backend.StorageRoutes.class).put("images/reef-thumb", jpeg.toByteArray(), "image/jpg");
        bowl.videoFileId = file.id; // mapped to the upload, with the chosen thumbnail
        bowl.activeThumbnailFileId = "reef-thumb";

        FragmentActivity screen = watch(bowl);
        shows(screen, "Bowl run");
        Await.until(() -> JZMediaManager.getCurrentDataSource() != null); // the player started the stream
        okhttp3.HttpUrl stream = okhttp3.HttpUrl.get(JZMediaManager.getCurrentDataSource().toString());
        String playlist;
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(stream).build()).execute()) {
            playlist = r.body().string();
        }
        assertTrue(playlist, playlist.startsWith("#EXTM3U"));
        String segment = java.util.Arrays.stream(playlist.split("\n")).filter(l -> !l.startsWith("#")).findFirst().get();
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(stream.resolve(segment)).build()).execute()) {
            org.junit.Assert.assertArrayEquals(stub.host.CameraStandIn.CLIP, r.body().bytes());
        }
        ImageView thumb = viewsOf(screen).videoContainer.findViewById(R.id.thumb); // the player's thumbnail, from the Mux image host
        Await.until(() -> thumb.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
