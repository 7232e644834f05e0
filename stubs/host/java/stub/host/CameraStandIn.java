package stub.host;

import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device camera behind otaliastudios' CameraView (a Robolectric shadow, named in a
 * test's @Config(shadows)): there is no camera to open, so binding it to a lifecycle and
 * open/close/destroy do nothing;
 * takeVideo(file) writes a small video file there (an MP4 file-type box) and stopVideo() hands it
 * to the view's CameraListeners through onVideoTaken on the main thread, as the real view does.
 */
@Implements(CameraView.class)
public class CameraStandIn extends org.robolectric.shadows.ShadowViewGroup {
    /** The bytes of the recorded clip: an ISO base media "ftyp" box plus an empty "mdat". */
    public static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'};

    @RealObject
    private CameraView real;
    private File recording;

    @Implementation
    protected void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Implementation
    protected void open() {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void destroy() {
    }

    @Implementation
    protected void takeVideo(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CLIP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        recording = file;
    }

    @Implementation
    protected boolean isTakingVideo() {
        return recording != null;
    }

    @Implementation
    protected void stopVideo() {
        if (recording == null) {
            return;
        }
        VideoResult result = result(recording);
        recording = null;
        List<CameraListener> listeners = listeners();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : listeners) {
                listener.onVideoTaken(result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<CameraListener> listeners() {
        try {
            Field f = CameraView.class.getDeclaredField("mListeners");
            f.setAccessible(true);
            return new ArrayList<>((List<CameraListener>) f.get(real));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static VideoResult result(File file) {
        try {
            Constructor<VideoResult.Stub> stub = VideoResult.Stub.class.getDeclaredConstructor();
            stub.setAccessible(true);
            VideoResult.Stub s = stub.newInstance();
            s.file = file;
            s.endReason = VideoResult.REASON_USER;
            Constructor<VideoResult> make = VideoResult.class.getDeclaredConstructor(VideoResult.Stub.class);
            make.setAccessible(true);
            return make.newInstance(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
