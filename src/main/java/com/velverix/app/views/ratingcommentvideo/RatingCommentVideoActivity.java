/*
 * Hosts RatingCommentVideoFragment and reads an incoming video link in onCreate. It takes the link
 * from the intent's data and from a Firebase dynamic link. When the query holds "vid=", the text
 * after it is added to the intent as FEATURE_VIDEO_ID before the fragment is built from the
 * intent's extras. On back, it logs the fragment's playback session. An activity opened from a
 * link or a push notification then starts HomeActivity on its watch tab and clears the task;
 * otherwise it just finishes. Activity results and permission results are passed on to the
 * fragment.
 */
package com.velverix.app.views.ratingcommentvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt;
import com.google.firebase.ktx.Firebase;
import com.telrilio.uiutils.SpotifyManager;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;
import com.velverix.app.views.home.HomeActivity;

import kotlin.NotImplementedError;
import kotlin.text.StringsKt;

import app.video.model.ChannelVideo;
import app.video.model.Video;
import app.video.model2.VideoCreateResponse;
import app.logging.AppLogger;

import java.util.ArrayList;

/**
 * Hosts RatingCommentVideoFragment and serves as its RatingCommentVideoListener (the listener of
 * its comment and up-next rows). Apart from goBack, canPlayVideo, showNotImplemented and the row
 * taps (delete or report a comment, play an up-next video), which go to the fragment, the
 * callbacks here only log or do nothing.
 */
public final class RatingCommentVideoActivity extends AppCompatActivity implements RatingCommentVideoListener {

    /**
     * Set by setupFragment or found again by tag after recreation. The forwarding callbacks
     * dereference it, so it must be set before any of them runs.
     */
    private RatingCommentVideoFragment fragment;

    /**
     * Non-null means the screen was opened from a link, and onBackPressed then restarts
     * HomeActivity instead of finishing.
     */
    private Uri deepLinkUri;

    private boolean fromPushNotification = false;

    /**
     * The bundle may be null and goes to newInstance unchanged. The field is assigned at once,
     * although commit applies the transaction later.
     */
    private void setupFragment(Bundle bundle) {
        fragment = RatingCommentVideoFragment.Companion.newInstance(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // This tag is the key onCreate uses to find the fragment after recreation; the two must
        // match.
        transaction.add(R.id.container, fragment, "Test Fragment");
        transaction.commit();
    }

    @Override
    public void onVideoDestroyed(String videoId) {
        AppLogger.Companion.log("=====>  onDestroy");
    }

    @Override
    public void hideEmptyState() {
        AppLogger.Companion.log("");
    }

    @Override
    public void showProgress(String id, Boolean progressBar) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void hideLoading() {
        AppLogger.Companion.log("");
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onCommentPosted(VideoCreateResponse videoResponseModel) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onTagsSelected(String tags) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onDeleteComment(String id) {
        // Row actions go to the fragment. CommentAdapter calls this with the comment id as a
        // string.
        fragment.deleteComment(id);
    }

    @Override
    public void openUserProfile(String ownerName, String userId, String imgProfileId) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void setPlayerVisible(boolean visible) {
    }

    @Override
    public void openChannel(String channelId) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onVideoClicked(ChannelVideo channelVideoData, int adapterPosition) {
        // The up-next row tap is passed to the fragment with its adapter position.
        fragment.onChannelVideoClick(channelVideoData, adapterPosition);
    }

    @Override
    public void loadVideoDetails(
            VideoCreateResponse videoResponseModel, String channelId, String channelType,
            String sortingType, String currentVideoId, Integer maxDuration
    ) {
        AppLogger.Companion.log("");
    }

    @Override
    public void showError(String message) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void showLoader() {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void setFollowEnabled(boolean isSelected) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onFollowChanged(String userId, Boolean followed) {
        AppLogger.Companion.log(userId + " followed " + followed);
    }

    @Override
    public void hideLoader() {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onVideosLoaded(java.util.ArrayList<ChannelVideo> videoModelList) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void openChannelInfo(
            String channelId,
            String channelName,
            String countryFlag
    ) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void onVideoViewed(String videoId) {
        AppLogger.Companion.log("addViewedVideoCount");
    }

    @Override
    public void onChannelSelected(String channelName, String channelId) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void openLink(String link) {
        AppLogger.Companion.log("");
    }

    @Override
    public void setLikeEnabled(boolean isSelected) {
        AppLogger.Companion.log("");
    }

    @Override
    public boolean canPlayVideo() {
        // Always false, whatever the state.
        return false;
    }

    @Override
    public void onPlayerReady() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onRetry() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onNameClicked(String name) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void showNotImplemented() {
        // Throws rather than returning, so a caller that reaches this stops there unless it
        // catches the error.
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void setLoading(boolean loading) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onCommentLiked(Video video, boolean liked) {
        AppLogger.Companion.log("showProgressBar");
    }

    @Override
    public void onShareClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onReportComment(String commentId) {
        fragment.openReportComment(commentId);
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onSubscribeClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onPositionChanged(int position) {
        AppLogger.Companion.log("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The session is logged first, in every exit branch.
        fragment.logPlaybackSession();

        // Both branches build the same intent: HomeActivity with watch_tab set. The link case
        // takes priority over the push flag.
        if (deepLinkUri != null) {
            Intent startIntent = new Intent(this, HomeActivity.class);

            startIntent.putExtra("watch_tab", true);

            startActivity(startIntent);
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity, so HomeActivity becomes the way back.
            finishAffinity();
        } else if (fromPushNotification) {
            Intent startIntent = new Intent(this, HomeActivity.class);

            startIntent.putExtra("watch_tab", true);

            startActivity(startIntent);
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedBundle) {
        // A recreation passes its saved state; a first launch passes an empty bundle instead of
        // null.
        super.onCreate(savedBundle == null ? new Bundle() : savedBundle);
        FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);

        SpotifyManager.INSTANCE.init(this);

        Intent intent = getIntent();

        // The Activity-scoped listeners are called asynchronously after onCreate returns and are
        // removed when the activity stops. A non-null link then replaces the value set below.
        FirebaseDynamicLinksKt.getDynamicLinks(Firebase.INSTANCE)
                .getDynamicLink(intent)
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        deepLinkUri = pendingDynamicLinkData.getLink();
                    }
                }).addOnFailureListener(this, e -> Log.w(
                        "tag",
                        "getDynamicLink:onFailure",
                        e
                ));

        // Set synchronously from the launching intent; it stays null when the intent carries no
        // data.
        deepLinkUri = intent.getData();
        String query = deepLinkUri != null ? deepLinkUri.getQuery() : null;
        if (query != null && query.contains("vid=")) {
            // Only a query containing "vid=" gives an id. The id is the text after the first "vid=", up to the
            // next one or the end; for example, "vid=abc&t=5" gives "abc&t=5".
            String id = StringsKt.split(query, new String[]{"vid="}, false, 0)
                    .get(1);

            Log.d("<--id", id);
            // Added before the fragment is created from getExtras, so the fragment receives the id
            // as an argument.
            intent.putExtra("FEATURE_VIDEO_ID", id);
        }

        // After recreation, the fragment manager has already restored the fragment, so it is
        // looked up by tag rather than added again.
        if (savedBundle != null) {
            fragment = (RatingCommentVideoFragment) getSupportFragmentManager().findFragmentByTag("Test Fragment");
        } else if (intent != null && intent.getExtras() != null) {
            setupFragment(intent.getExtras());
        } else {
            setupFragment(null);
        }

        binding.executePendingBindings();

        // Read only by onBackPressed; the flag is set when the key is present, whatever its value.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("FROM_PUSH_NOTIFICATION_FLOW"))
                fromPushNotification = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same forwarding as onActivityResult: the result goes to the activity first, then to the
        // fragment.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
