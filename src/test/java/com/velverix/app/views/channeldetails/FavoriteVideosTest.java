/*
 * Checks that a video marked as favourite appears on the favourites screen opened from Home's
 * profile tab, and that tapping its card starts the rating-and-comment player for it. One account
 * creates the video, and a second signs in and marks it favourite through the comment-rating proxy
 * with its own user id. Home opens on the profile tab, its favourites entry is clicked, and the
 * captured intent is started. The list is laid out at a fixed size so that its first card has a
 * view holder to click, and the intent the click starts is checked for the video id and the
 * "favorite" channel type.
 */
package com.velverix.app.views.channeldetails;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.adapters.profile.ProfileFragment;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity;

import app.commentrating.CommentRatingApiProxy;
import app.video.model.VideoRating;
import app.video.model2.VideoCreateResponse;
import app.video.rating.RatingRequest;
import app.video.request.VideoRequest;
import app.videos.VideosApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.findList;
import static org.robolectric.Shadows.shadowOf;

/** A video marked favourite shows in the favourites screen (from the my-profile tab), and its card plays it in that list. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteVideosTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    @Test
    public void favouriteVideoListsAndPlays() throws Exception {
        Athletes.logIn(app, "kai@example.org", "Kai");
        VideoRequest video = new VideoRequest();
        video.setTitle("Backside air");
        Athletes.Answer<VideoCreateResponse> created = new Athletes.Answer<>();
        VideosApiProxy.getInstance().createVideo(app, created, video);
        // The id read from the create answer is both the video to favourite and the value expected
        // in the player's extras.
        String videoId = created.ok().getId();
        // Signs in as the second account; its user id fills the rating request, so the favourite
        // belongs to the viewer and not to the poster.
        String louId = SignedIn.as(app, "lou@example.org", "Lou").getUser().getId();

        // The rating view's heart: mark-as-favorite.
        RatingRequest favourite = new RatingRequest();
        favourite.setRateByUserId(louId);
        Athletes.Answer<VideoRating> marked = new Athletes.Answer<>();
        CommentRatingApiProxy.getInstance().markAsFavorite(app, marked, videoId, true, favourite);
        marked.ok();

        // Home's my-profile tab: its favourites entry opens the favourites screen.
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        // Waits for both the profile fragment in the container and its favourites entry view,
        // since the entry can be absent while the fragment is still inflating.
        Await.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment
                && home.findViewById(R.id.tv_favorites) != null);
        home.findViewById(R.id.tv_favorites).performClick();
        // The click only records the intent on Home's shadow; AppStart.open starts it below.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FavoriteVideosActivity.class.getName(), opened.getComponent().getClassName());
        Activity screen = AppStart.open(opened);
        // Finds the RecyclerView whose adapter is a FavoriteVideosAdapter.
        RecyclerView list = findList(screen.getWindow().getDecorView(), FavoriteVideosAdapter.class);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Without a measure and layout the list has no children, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        FavoriteVideosAdapter.FavoriteVideoViewHolder card = (FavoriteVideosAdapter.FavoriteVideoViewHolder) list.findViewHolderForAdapterPosition(0);
        card.getBinding().cardView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RatingCommentVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videoId, next.getStringExtra("VIDEO_ID"));
        assertEquals("favorite", next.getStringExtra("VIDEO_SCREEN_CHANNEL_TYPE"));
    }
}
