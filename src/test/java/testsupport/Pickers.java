package testsupport;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.velverix.app.binding.ImageItemBinding;
import com.velverix.app.views.gallery.image.GalleryImageActivity;
import com.velverix.app.views.gallery.image.GalleryImageAdapter;

import stub.backend.BackendStub;
import stub.host.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers the profile screens open for a result (country, city, the photo gallery and its
 * framing screen), used as a user does: the row or picture is tapped, and the picker's result goes
 * back to the screen that opened it, as the system hands it back when the picker finishes.
 */
public final class Pickers {
    private Pickers() {
    }

    /**
     * The list picker (country or city) the screen started last, of the given type: opens it, taps
     * the row showing the name (alone, or after the row's code: "BC, Whistler"), and hands its result
     * back. Answers the picker's intent.
     */
    public static Intent pickRow(Activity from, Class<? extends Activity> picker, String name) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity list = AppStart.open(started.intent);
        View screen = list.getWindow().getDecorView();
        TextView[] row = new TextView[1];
        Await.until(() -> (row[0] = rowText(screen, name)) != null);
        Screens.tap(screen, row[0].getText());
        assertTrue(list.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return started.intent;
    }

    /** Puts a picture of one colour on the device, in its media store, as a camera leaves one. */
    public static File picture(Context app, String name, int width, int height, int color) throws Exception {
        File folder = new File(app.getCacheDir(), "Camera");
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        row.put("bucket_display_name", folder.getName());
        row.put("bucket_id", String.valueOf(folder.getAbsolutePath().hashCode()));
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /**
     * The photo gallery the screen started last: taps its first picture, then on the framing screen
     * the gallery opens, the button with the given word ("Set new photo", "Use this picture"); the
     * framed picture goes back through the gallery to the screen. Answers the gallery's intent.
     */
    public static Intent photo(Activity from, int confirmWord) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(GalleryImageActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity gallery = AppStart.open(started.intent);
        RecyclerView[] pictures = new RecyclerView[1];
        Await.until(() -> (pictures[0] = Screens.findList(gallery.getWindow().getDecorView(), GalleryImageAdapter.class)) != null
                && pictures[0].getAdapter().getItemCount() > 0);
        Screens.layOut(pictures[0]);
        ImageItemBinding first = DataBindingUtil.getBinding(pictures[0].getChildAt(0));
        Screens.tap(first.imageView);
        ShadowActivity.IntentForResult framing = shadowOf(gallery).getNextStartedActivityForResult();
        Activity frame = AppStart.open(framing.intent);
        Screens.tap(frame.getWindow().getDecorView(), frame.getString(confirmWord));
        assertTrue(frame.isFinishing());
        shadowOf(gallery).receiveResult(framing.intent, shadowOf(frame).getResultCode(), shadowOf(frame).getResultIntent());
        assertTrue(gallery.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return started.intent;
    }

    /** The picture the storage host keeps under images/<id> (a saved profile or cover photo). */
    public static Bitmap stored(String id) throws Exception {
        String url = BackendStub.storageUrl() + "o/images%2F" + id + "?alt=media";
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            byte[] bytes = r.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    private static TextView rowText(View v, String name) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            if (text.equals(name) || text.endsWith(", " + name)) {
                return (TextView) v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = rowText(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
