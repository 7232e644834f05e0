package testsupport;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.CameraScreenBinding;
import com.velverix.app.binding.ContentStatusBinding;
import com.velverix.app.binding.ProfileSummaryBinding;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.upload.AddVideoDetailsActivity;

import stub.host.AppStart;
import stub.host.CameraStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Posting a video as a user does it from Home, through the screens' own views: the centre tab and
 * its dialog, the camera's record button and the post dialog. The camera is stub.host.CameraStandIn
 * (the test class names it in @Config(shadows)).
 */
public final class VideoFlow {
    private VideoFlow() {
    }

    /** Home as the login screen leaves it (sign the user in first). */
    public static HomeActivity home(Application app) throws Exception {
        return (HomeActivity) AppStart.open(new Intent(app, HomeActivity.class));
    }

    /** Home's centre tab, then a button of its dialog (R.id.btn_record or R.id.btn_upload): the screen Home opens. */
    public static Activity centreTab(HomeActivity home, int button) throws Exception {
        ProfileSummaryBinding tabs = Screens.findBinding(home.getWindow().getDecorView(), ProfileSummaryBinding.class);
        Screens.tap(tabs.layoutSix);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(button));
        return AppStart.open(shadowOf(home).getNextStartedActivityForResult().intent);
    }

    /** The Retake / Post / Post + Challenge dialog, once shown. */
    public static Dialog postDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_post) != null) {
                return d;
            }
        }
        return null;
    }

    /** Records a clip with the record button, then Post: the editor the record screen opens. */
    public static EditVideoActivity recordAndPost(Activity recorder) throws Exception {
        CameraScreenBinding camera = Screens.findBinding(recorder.getWindow().getDecorView(), CameraScreenBinding.class);
        Screens.tap(camera.captureButton); // record
        Screens.tap(camera.captureButton); // stop
        Await.until(() -> postDialog() != null);
        Screens.tap(postDialog().findViewById(R.id.btn_post));
        Await.until(() -> shadowOf(recorder).peekNextStartedActivityForResult() != null);
        Intent edit = shadowOf(recorder).getNextStartedActivityForResult().intent;
        describe(recorder.getApplication(), new File(edit.getStringExtra("GALLERY_OR_RECORDED_VIDEO_PATH_DATA")));
        return (EditVideoActivity) AppStart.open(edit);
    }

    /** The editor opened on a recorded clip (see {@link #clip}) as RecordVideoActivity.openEditVideo hands it over, for a post from Home. */
    public static EditVideoActivity editor(Application app) throws Exception {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("GALLERY_OR_RECORDED_VIDEO_PATH_DATA", clip(app).getAbsolutePath());
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", false);
        EditVideoActivity screen = (EditVideoActivity) AppStart.open(new Intent(app, EditVideoActivity.class).putExtras(b));
        shadowOf(Looper.getMainLooper()).idle(); // the editor's player has the clip ready
        return screen;
    }

    /** The editor's Next (it ignores a tap within a second, wall clock, of the screen opening or of its last tap). */
    public static void tapNext(EditVideoActivity editor) throws InterruptedException {
        Thread.sleep(1100);
        Screens.tap(editor.findViewById(R.id.button_next));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor's Next on the trim, filter and soundtrack steps, keeping the clip as it is: the thumbnail step it opens. */
    public static FragmentActivity toThumbnailStep(EditVideoActivity editor) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        tapNext(editor);
        tapNext(editor);
        tapNext(editor);
        Await.until(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        return (FragmentActivity) AppStart.open(shadowOf(editor).getNextStartedActivityForResult().intent);
    }

    /** On the thumbnail step, the frame at that position, then Upload: the details form it opens. */
    public static FragmentActivity toDetails(FragmentActivity thumbnailStep, int frame) throws Exception {
        ContentStatusBinding step = Screens.findBinding(thumbnailStep.getWindow().getDecorView(), ContentStatusBinding.class);
        Await.until(() -> step.itemsList.getAdapter() != null && step.itemsList.getAdapter().getItemCount() == 2);
        Screens.tap(step.itemsList.getChildAt(frame));
        Screens.tap(step.uploadButton);
        Await.until(() -> shadowOf(thumbnailStep).peekNextStartedActivityForResult() != null);
        return (FragmentActivity) AppStart.open(shadowOf(thumbnailStep).getNextStartedActivityForResult().intent);
    }

    /** The details form as SelectThumbnailFragment.openAddVideoDetails opens it, before the upload is done. */
    public static FragmentActivity details(Application app) throws Exception {
        Bundle b = new Bundle();
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("MUX_UPLOAD_COMPLETED", false);
        b.putBoolean("IS_SPOTIFY_EDIT_AUDIO", false);
        b.putString("SPOTIFY_SELECTED_PLAYBACK_ID", "");
        return (FragmentActivity) AppStart.open(new Intent(app, AddVideoDetailsActivity.class).putExtras(b));
    }

    /** The intents of the services the app started, one of each type asked for, in that order (waits for them). */
    public static Intent[] startedServices(Application app, Class<?>... types) {
        Intent[] found = new Intent[types.length];
        Await.until(() -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                for (int t = 0; t < types.length; t++) {
                    if (types[t].getName().equals(i.getComponent().getClassName())) {
                        found[t] = i;
                    }
                }
            }
            for (Intent i : found) {
                if (i == null) {
                    return false;
                }
            }
            return true;
        });
        return found;
    }

    /**
     * The thumbnail step's answer, as UploadThumbnailService broadcasts it once both frames are
     * stored (file ids thumb-1 and thumb-2, the first chosen), for screens a test opens after that step.
     */
    public static void thumbnailsUploaded(Context app) {
        app.sendBroadcast(new Intent(VideoUploadFragment.thumbUploadSuccessAction)
                .putExtra("SELECTED_BITMAP_FILE_ID", "thumb-1").putExtra("FIRST_DEFAULT_BITMAP_FILE_ID", "thumb-1")
                .putExtra("SECOND_DEFAULT_BITMAP_FILE_ID", "thumb-2").putExtra("WITH_CUSTOM_BITMAP_FLAG", false));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a started service as the system would (it works on its own threads). */
    public static void run(Class<? extends Service> type, Intent intent) {
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** A recorded 12 s clip in the app's files, as RecordVideoActivity leaves it, described to the media framework. */
    public static File clip(Application app) throws Exception {
        File clip = new File(app.getExternalFilesDir(""), "1700000000000.mp4");
        Files.write(clip.toPath(), CameraStandIn.CLIP);
        describe(app, clip);
        return clip;
    }

    /**
     * What the device's media framework reads from a clip (Robolectric's players and retriever know
     * only what they are told): 12 s long, a blue frame at its start and a red one half way.
     */
    public static void describe(Application app, File clip) {
        for (Uri uri : new Uri[]{Uri.fromFile(clip), Uri.parse(clip.getAbsolutePath())}) {
            DataSource source = DataSource.toDataSource(app, uri);
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(12_000, 0));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
            ShadowMediaMetadataRetriever.addFrame(source, 1000, frame(Color.BLUE));
            ShadowMediaMetadataRetriever.addFrame(source, 6_000_000, frame(Color.RED));
        }
    }

    private static Bitmap frame(int color) {
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        return frame;
    }
}
