package testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.adapters.profile.RecentUploadAdapter;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity;

import stub.host.AppStart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home's profile tab (athlete or brand) as the signed-in user reaches it, and the videos its recent list opens. */
public final class ProfileTab {
    private ProfileTab() {
    }

    /** The next screen the activity started, once it has started one. */
    public static Intent started(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        Await.until(() -> {
            next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /**
     * Opens Home on the profile tab (the fragment of the given type), then the recent row with this
     * title: its options and "Open video"; answers the watch screen that opens, with the video shown.
     */
    public static FragmentActivity openRecentVideo(Application app, Class<?> profileTab, String title) throws Exception {
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        Await.until(() -> profileTab.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container)));
        View tab = home.getWindow().getDecorView();
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = Screens.findList(tab, RecentUploadAdapter.class)) != null
                && list[0].getAdapter().getItemCount() > 0);
        Screens.tapInPart(Screens.row(list[0], title).findViewById(R.id.img_more));
        shadowOf(home).clearNextStartedActivities();
        Await.until(() -> Screens.row(list[0], title).findViewById(R.id.constraint_popup).isShown());
        Screens.tapInPart(Screens.row(list[0], title).findViewById(R.id.constraint_popup)); // "Open video"
        Intent open = started(home);
        assertEquals(RatingCommentVideoActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity watch = (FragmentActivity) AppStart.open(open);
        Await.until(() -> Screens.withText(watch.getWindow().getDecorView(), title) != null); // the video's details
        return watch;
    }
}
