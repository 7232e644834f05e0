/*
 * Backs one row of a selectable video list by showing the video's title and a thumbnail and
 * reporting the video id to the listener on click. The constructor turns the active thumbnail file
 * id into a storage URL, or stores the EMPTY_IMAGE_ID marker when that id is null or empty. The
 * static bindThumbnail adapter passes the URL to Companion.loadImage, which either loads it with
 * Glide or sets the placeholder directly.
 */
package com.velverix.app.selectvideo;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.velverix.app.R;
import com.velverix.app.views.video.SelectVideoViewModelListener;

import app.video.response.VideoSummary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class VideoItemViewModel extends BaseObservable {
  public static final Companion Companion = new Companion(null);
  private String imageId;
  private String imageUrl;
  private VideoSummary videoItem;
  private SelectVideoViewModelListener listener;

  public static final void bindThumbnail(AppCompatImageView view, String url) {
    Companion.loadImage(view, url);
  }

  public VideoItemViewModel(VideoSummary videoItem,
                            SelectVideoViewModelListener selectVideoViewModelListener) {
    super();
    this.videoItem = videoItem;
    this.listener = selectVideoViewModelListener;
    String title = videoItem.getTitle();
    Intrinsics.checkNotNull(title);
    // imageId holds the video title here, and a null title throws.
    this.setImageId(title);
    if (videoItem.getActiveThumbnailFileId() != null) {
      CharSequence thumbnailId = videoItem.getActiveThumbnailFileId();
      Intrinsics.checkNotNull(thumbnailId);
      boolean hasThumbnail = false;
      if (thumbnailId.length() > 0) {
        hasThumbnail = true;
      }

      if (hasThumbnail) {
        String fileId = videoItem.getActiveThumbnailFileId();
        Intrinsics.checkNotNull(fileId);
        fileId = Hosts.storage() + "o/images%2F" + fileId + "?alt=media";
        imageUrl = fileId;
        notifyPropertyChanged(913);
        // Returning here skips the marker assignment below, so a real URL is never overwritten.
        return;
      }
    }

    // Marker for a missing thumbnail, resolved by loadImage
    imageUrl = "EMPTY_IMAGE_ID";
    notifyPropertyChanged(913);
  }

  public final String getImageUrl() {
    return imageUrl;
  }

  public final String getImageId() {
    return imageId;
  }

  public final void onVideoClick() {
    SelectVideoViewModelListener videoListener = listener;
    String videoId = videoItem.getVideoId();
    // A null video id throws before the listener is called.
    Intrinsics.checkNotNull(videoId);
    videoListener.onProfileVideoSelected(videoId);
  }

  public final void setImageId(String imageId) {
    this.imageId = imageId;
    notifyPropertyChanged(936);
  }

  public static final class Companion {
    private Companion() {
    }

    public final void loadImage(AppCompatImageView view, String url) {
      // The comparison ignores case, so the marker in any casing shows the placeholder. Real URLs
      // use the same drawable as both placeholder and error image, so a failed load looks the same
      // as a missing thumbnail.
      if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.video_placeholder_two).error(R.drawable.video_placeholder_two).into(view);
      } else {
        int placeholderId = R.drawable.video_placeholder_two;
        Context context = view.getContext();
        view.setImageDrawable(ContextCompat.getDrawable(context, placeholderId));
      }

    }

    /**
     * Only used to create the static Companion field; the marker argument is ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
