/*
 * Builds the preview of one picked image. The constructor reads the file's size once to pick the
 * orientation and a power-of-two sample size, then decodes the reduced bitmap once, so binding
 * only sets that bitmap.
 */
package com.velverix.app.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BaseObservable;

import com.velverix.app.views.chatdetails.ChatDetailsViewModelListener;

/**
 * One picked image waiting to be sent (item_chat_image_video): a preview decoded from its file,
 * shown in the landscape or portrait frame. Tapping it takes it out of the selection.
 */
public final class ChatBitmapImageViewModel extends BaseObservable {
    /**
     * Sampling stops once halving the longer side again would fall below this many pixels.
     */
    private static final int PREVIEW_SIZE = 512;
    private final Context context;
    private final ChatDetailsViewModelListener listener;
    private final String imagePath;
    private final int position;
    private final Bitmap profileImage;
    private final Boolean isLandscape;

    public ChatBitmapImageViewModel(Context context, ChatDetailsViewModelListener listener,
            String imagePath, int position) {
        this.context = context;
        this.listener = listener;
        this.imagePath = imagePath;
        this.position = position;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        // Only the size is read here, with no pixels decoded; a square image counts as portrait.
        this.isLandscape = bounds.outWidth > bounds.outHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Example: for 4000x3000, 2000 and 1000 are both at least 512, so sample becomes 4; 500 is
        // not, giving about 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= PREVIEW_SIZE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        this.profileImage = BitmapFactory.decodeFile(imagePath, options);
    }

    public final Bitmap getProfileImage() {
        return profileImage;
    }

    public final Boolean getIsLandscape() {
        return isLandscape;
    }

    public final void removeImage() {
        listener.removeImage(position);
    }

    public static final void loadImage(AppCompatImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
