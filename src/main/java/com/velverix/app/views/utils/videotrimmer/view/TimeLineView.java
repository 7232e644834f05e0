/*
 * setVideo, or a change of width, starts loadFrames. That method reads square frames at even time
 * steps on a new thread with MediaMetadataRetriever, then posts them to the main thread. There
 * they replace the drawn frames, which onDraw lays side by side from the left. A generation
 * counter lets only the newest load take effect.
 */
package com.velverix.app.views.utils.videotrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velverix.app.views.utils.videotrimmer.ThumbnailListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of video frames under the trim bar. The frames are read from the video once the
 * view has a size, off the main thread; the first frame goes to the listener.
 */
public class TimeLineView extends View {

    private static final String TAG = "TimeLineView";

    private Uri videoUri;
    private ThumbnailListener listener;
    private final List<Bitmap> frames = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Side of each square frame: 40 dp until the view has a height, then that height.
     */
    private int frameHeight;
    /**
     * Counts loads. A finished load whose number is no longer current is dropped, so an older,
     * slower read cannot replace a newer one.
     */
    private int loadGeneration;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideo(Uri videoUri) {
        this.videoUri = videoUri;
        // Before layout the width is 0, and onSizeChanged starts the load instead.
        if (getWidth() > 0) {
            loadFrames(getWidth());
        }
    }

    public void setListener(ThumbnailListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(frameHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set before loadFrames so the frames match the real height.
        if (h > 0) {
            frameHeight = h;
        }
        // Only a width change reloads, because the frame count depends on the width.
        if (w != oldw && videoUri != null) {
            loadFrames(w);
        }
        if (listener != null) {
            listener.onScrollPosition(getLeft());
        }
    }

    private void loadFrames(final int viewWidth) {
        // Copied into locals so the thread keeps this call's values even if the fields change.
        final Uri uri = videoUri;
        final Context context = getContext();
        final int height = frameHeight;
        final int generation = ++loadGeneration;
        new Thread(() -> {
            List<Bitmap> read = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Metadata gives milliseconds, while getFrameAtTime takes microseconds. A missing
                // duration gives 0, so every frame is taken at time 0.
                long durationUs = durationText == null ? 0 : Long.parseLong(durationText) * 1000L;
                // Enough frames to cover the width. Example: width 1080, height 120 and an 18 s
                // video give 9 frames, at 0, 2, 4 … 16 s.
                int count = Math.max(1, (int) Math.ceil(viewWidth / (float) height));
                long step = count > 0 ? durationUs / count : 0;
                for (int i = 0; i < count; i++) {
                    Bitmap frame = retriever.getFrameAtTime(i * step, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        // A frame that cannot be read is skipped, so fewer frames than count may
                        // be drawn.
                        read.add(Bitmap.createScaledBitmap(frame, height, height, false));
                    }
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "frames of " + uri + " could not be read", e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
            // The frame list and the view are only touched on the main thread, so the result is
            // posted there.
            mainHandler.post(() -> {
                if (generation != loadGeneration) {
                    return;
                }
                frames.clear();
                frames.addAll(read);
                invalidate();
                // A failed read leaves the strip empty and the listener uncalled.
                if (listener != null && !read.isEmpty()) {
                    listener.setThumbnailImage(read.get(0));
                }
            });
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = 0;
        for (Bitmap frame : frames) {
            canvas.drawBitmap(frame, x, 0, null);
            x += frame.getWidth();
        }
    }
}
