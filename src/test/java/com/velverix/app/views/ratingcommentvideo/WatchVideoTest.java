package com.velverix.app.views.ratingcommentvideo;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import android.view.View;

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

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.VideoDetailBinding2;
import com.velverix.app.ratingcards.RatingVideoViewModel;
import com.velverix.app.report.ReportViewModel;
import com.velverix.app.views.report.ReportActivity;
import com.velverix.app.views.report.ReportAdapter;
import com.velverix.app.views.report.ReportFragment;

import app.core.network.api.proxy.metadata.data.model.ReportItem;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.video.model.ChannelVideo;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.ReportRoutes;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs V8-V11: watch a video from the launcher its callers use, rate it, comment on it, share, download and report it. */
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
        BackendStub.shutdown();
    }

    /** Opens the video with the intent the watch feed's athlete tap builds (WatchFragment.onFollowAthlete). */
    private FragmentActivity watch(VideoRoutes.Video video) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RatingCommentLauncher.Companion.openRatingCommentVideo(home,
                new ShowChannelVideoModel(video.id, "athlete", video.ownerId, "Eve", "most-recent", 1, ""));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return (FragmentActivity) AppStart.open(intent);
    }

    private static RatingCommentVideoFragment fragmentOf(FragmentActivity screen) {
        return (RatingCommentVideoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RatingVideoViewModel presenterOf(FragmentActivity screen) throws Exception {
        Field f = RatingCommentVideoFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (RatingVideoViewModel) f.get(fragmentOf(screen));
    }

    private static VideoDetailBinding2 bindingOf(FragmentActivity screen) throws Exception {
        Field f = RatingCommentVideoFragment.class.getDeclaredField("fragmentRatingCommentVideoBinding");
        f.setAccessible(true);
        return (VideoDetailBinding2) f.get(fragmentOf(screen));
    }

    @Test
    public void watchShowsDetailsUpNextAndCountsTheView() throws Exception {
        FragmentActivity screen = watch(bowl);
        RatingVideoViewModel vm = presenterOf(screen);
        Await.until(() -> vm.getVideo() != null);
        Await.until(() -> vm.hasVideoList());

        assertEquals("Bowl run", bindingOf(screen).priceText.getText().toString());
        assertEquals(1, vm.getVideoAdapter().getItemCount()); // the owner's other video, up next
        Await.until(() -> bowl.views >= 1);

        Field rows = CommentRatingVideoAdapter.class.getDeclaredField("videoModels");
        rows.setAccessible(true);
        ChannelVideo next = ((List<ChannelVideo>) rows.get(vm.getVideoAdapter())).get(0);
        ((RatingCommentVideoListener) screen).onVideoClicked(next, 0); // the up-next row (ChannelVideoViewModel)
        VideoDetailBinding2 shown = bindingOf(screen);
        Await.until(() -> beach.id.equals(vm.getVideo().getId()) && "Beach break".equals(shown.priceText.getText().toString()));
    }

    /** Opens the report screen the watch screen started, picks its first reason as a row tap does and waits for the report. */
    private ReportRoutes.Report reportFrom(FragmentActivity screen, String entityType, String entityId) throws Exception {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity report = (FragmentActivity) AppStart.open(intent);
        ReportFragment fragment = (ReportFragment) report.getSupportFragmentManager().getFragments().get(0);
        Field f = ReportFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        ReportViewModel vm = (ReportViewModel) f.get(fragment);
        Await.until(() -> vm.getAdapter() != null && vm.getAdapter().getItemCount() > 0);
        Field items = ReportAdapter.class.getDeclaredField("reports");
        items.setAccessible(true);
        fragment.onReportItemSelected(((List<ReportItem>) items.get(vm.getAdapter())).get(0));
        ReportRoutes reports = BackendStub.backend().area(ReportRoutes.class);
        Await.until(() -> !reports.reports().isEmpty());
        ReportRoutes.Report filed = reports.reports().get(0);
        assertEquals(entityType, filed.entityType);
        assertEquals(entityId, filed.entityId);
        assertEquals(me.getUser().getId(), filed.reportedBy);
        return filed;
    }

    @Test
    public void rateSevenAndMarkFavourite() throws Exception {
        FragmentActivity screen = watch(bowl);
        RatingVideoViewModel vm = presenterOf(screen);
        Await.until(() -> vm.getVideo() != null);
        String myId = me.getUser().getId();

        fragmentOf(screen).setSelectedRating(7); // the rating bar reports the label picked
        Await.until(() -> Integer.valueOf(7).equals(bowl.ratings.get(myId)));
        fragmentOf(screen).onFavoriteChanged(true); // the player's favourite mark
        Await.until(() -> bowl.favoriteOf.contains(myId));

        FragmentActivity again = watch(bowl); // the mark stays when the video is opened again
        RatingVideoViewModel next = presenterOf(again);
        Await.until(() -> next.getVideo() != null);
        Await.until(() -> next.isFavoriteFlag() && next.getSelectedRating() == 7);
        assertTrue(bowl.favoriteOf.contains(myId));
    }

    @Test
    public void commentThenDeleteItAndReportAnothersComment() throws Exception {
        postAsOwner(bowl, "Thanks for watching");
        FragmentActivity screen = watch(bowl);
        RatingVideoViewModel vm = presenterOf(screen);
        Await.until(() -> vm.getFollowersAdapter() != null && vm.getFollowersAdapter().getItemCount() == 1);

        VideoDetailBinding2 binding = bindingOf(screen);
        binding.bottomBar.nameEdit.setText("Clean line!");
        binding.bottomBar.avatarImage.performClick(); // the send button
        Await.until(() -> bowl.comments.size() == 2 && vm.getFollowersAdapter().getItemCount() == 2);
        VideoRoutes.Comment mine = bowl.comments.get(1);
        assertEquals("Clean line!", mine.text);
        assertEquals(me.getUser().getId(), mine.userId);

        ((RatingCommentVideoListener) screen).onDeleteComment(String.valueOf(mine.id)); // own comment's menu
        Await.until(() -> bowl.comments.size() == 1 && vm.getFollowersAdapter().getItemCount() == 1);

        String theirs = String.valueOf(bowl.comments.get(0).id);
        ((RatingCommentVideoListener) screen).onReportComment(theirs); // another's comment's menu
        reportFrom(screen, "CM", theirs);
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

    @Test
    public void shareDownloadAndReportTheVideo() throws Exception {
        FragmentActivity screen = watch(bowl);
        RatingVideoViewModel vm = presenterOf(screen);
        Await.until(() -> vm.getVideo() != null);
        shadowOf(screen).clearNextStartedActivities();

        fragmentOf(screen).onShareClick();
        AtomicReference<Intent> chooser = new AtomicReference<>();
        Await.until(() -> {
            chooser.set(shadowOf(screen).getNextStartedActivity());
            return chooser.get() != null;
        });
        Intent share = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?vid=" + bowl.id));

        fragmentOf(screen).downloadFullscreenVideoClick(); // the player's download asks for storage access
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(119, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, android.content.pm.PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(119, asked.requestedPermissions, granted);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Await.until(() -> shadowOf(downloads).getRequestCount() == 1);

        fragmentOf(screen).reportFullscreenVideoClick(bindingOf(screen).shareImage); // the player's report
        reportFrom(screen, "VD", bowl.id);
    }

    /** The text of the latest toast (ToastUtils shows its own layout). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void rulesTheWatchScreenChecks() throws Exception {
        String myId = me.getUser().getId();
        FragmentActivity screen = watch(bowl);
        RatingVideoViewModel vm = presenterOf(screen);
        Await.until(() -> vm.getVideo() != null);

        fragmentOf(screen).setSelectedRating(7);
        Await.until(() -> Integer.valueOf(7).equals(bowl.ratings.get(myId)));
        fragmentOf(screen).setSelectedRating(9); // a second pick updates the first rating
        Await.until(() -> Integer.valueOf(9).equals(bowl.ratings.get(myId)));
        fragmentOf(screen).setSelectedRating(11); // outside 1-10: not sent
        Await.until(() -> vm.getSelectedRating() == 9);

        VideoDetailBinding2 binding = bindingOf(screen);
        binding.bottomBar.nameEdit.setText("   "); // a blank comment is not sent
        binding.bottomBar.avatarImage.performClick();

        VideoRoutes.Video mine = BackendStub.backend().area(VideoRoutes.class)
                .published(BackendStub.backend().users().get(myId), "My own line", "2", 9);
        FragmentActivity own = watch(mine);
        RatingVideoViewModel ownVm = presenterOf(own);
        Await.until(() -> ownVm.getVideo() != null);
        fragmentOf(own).setSelectedRating(8); // the backend refuses rating one's own video
        Await.until(() -> "You can't rate your own video.".equals(toastText()));
        assertTrue(mine.ratings.isEmpty());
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
        Await.until(() -> Screens.withText(screen.getWindow().getDecorView(), "Bowl run") != null);

        View eight = ratingCell(screen, "8");
        Await.until(eight::isClickable); // a judge who has not scored may tap the cells
        Screens.tap(eight); // the rating bar's 8
        Await.until(() -> Integer.valueOf(8).equals(bowl.judgeRatings.get(myId)));
        assertTrue(bowl.ratings.isEmpty()); // a judge's score is not a fan rating

        // A judge scores once: with the score in, the cells take no more taps.
        Await.until(() -> !ratingCell(screen, "9").isClickable());
        FragmentActivity again = watch(bowl);
        Await.until(() -> Screens.withText(again.getWindow().getDecorView(), "Bowl run") != null);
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

        FragmentActivity screen = testsupport.ProfileTab.openRecentVideo(app, com.velverix.app.adapters.profile.ProfileFragment.class, "My own line");
        RecyclerView[] comments = new RecyclerView[1];
        Await.until(() -> (comments[0] = Screens.findList(screen.getWindow().getDecorView(), CommentAdapter.class)) != null
                && comments[0].getAdapter().getItemCount() == 1);
        View row = Screens.row(comments[0], "Clean line!");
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
        RatingVideoViewModel vm = presenterOf(screen);
        Await.until(() -> vm.getVideo() != null);
        okhttp3.HttpUrl stream = okhttp3.HttpUrl.get(vm.getVideoUrl());
        String playlist;
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(stream).build()).execute()) {
            playlist = r.body().string();
        }
        assertTrue(playlist, playlist.startsWith("#EXTM3U"));
        String segment = java.util.Arrays.stream(playlist.split("\n")).filter(l -> !l.startsWith("#")).findFirst().get();
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(stream.resolve(segment)).build()).execute()) {
            org.junit.Assert.assertArrayEquals(stub.host.CameraStandIn.CLIP, r.body().bytes());
        }
        VideoDetailBinding2 shown = bindingOf(screen); // the player's thumbnail, from the Mux image host
        android.widget.ImageView thumb = shown.videoContainer.findViewById(R.id.thumb);
        Await.until(() -> thumb.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
