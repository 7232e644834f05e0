/*
 * One video from the recent-tagged-videos response, filled by Gson and implementing Serializable.
 * Its getters give callers the title, the thumbnail file id and the nested VideoAsset.
 */
package app.invite.response;

import app.video.model.VideoAsset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TaggedVideo implements Serializable {

  @Expose
  @SerializedName("videoId")
  private String videoId;

  @Expose
  @SerializedName("title")
  private String title;

  @Expose
  @SerializedName("activeThumbnailFileId")
  private String activeThumbnailFileId;

  public final String getActiveThumbnailFileId() {
    return activeThumbnailFileId;
  }

  @Expose
  @SerializedName("muxVideoData")
  private VideoAsset muxVideoData;

  public final VideoAsset getMuxVideoData() {
    return muxVideoData;
  }

  /**
   * averageRating keeps 0.0 from its initializer when the key is missing, while the boxed ratings
   * and views stay null.
   */
  @Expose
  @SerializedName("averageRating")
  private Double averageRating = 0.0;

  @Expose
  @SerializedName("ratings")
  private Integer ratings;

  @Expose
  @SerializedName("views")
  private Integer views;

  public final String getTitle() {
    return title;
  }
}
