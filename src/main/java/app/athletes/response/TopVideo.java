/*
 * One video inside HashTagLocation.topVideos, with id, title, thumbnail file id and owner. equals
 * and hashCode cover all four fields and compare the owner through OwnerUser.equals, so
 * List.equals on topVideos works by value.
 */
package app.athletes.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TopVideo {

  @SerializedName("videoId")
  private String videoId;

  public final String getVideoId() {
    return videoId;
  }

  @SerializedName("title")
  private String title;

  public final String getTitle() {
    return title;
  }

  @SerializedName("activeThumbnailFileId")
  private String activeThumbnailFileId;

  /**
   * The getter name drops the active prefix but returns activeThumbnailFileId, the value under the
   * JSON key of that name.
   */
  public final String getThumbnailFileId() {
    return activeThumbnailFileId;
  }

  @SerializedName("ownerUser")
  private OwnerUser ownerUser;

  public final OwnerUser getOwnerUser() {
    return ownerUser;
  }

  /**
   * Standard data class equals implementation
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TopVideo)) return false;

    TopVideo other = (TopVideo) o;
    if (!Intrinsics.areEqual(videoId, other.videoId)) return false;
    if (!Intrinsics.areEqual(title, other.title)) return false;
    if (!Intrinsics.areEqual(activeThumbnailFileId, other.activeThumbnailFileId)) return false;
    return Intrinsics.areEqual(ownerUser, other.ownerUser);
  }

  /**
   * Standard data class hashCode implementation
   */
  @Override
  public int hashCode() {
    int result = videoId != null ? videoId.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (activeThumbnailFileId != null ? activeThumbnailFileId.hashCode() : 0);
    // ownerUser contributes its own OwnerUser.hashCode, matching the nested comparison in equals.
    result = 31 * result + (ownerUser != null ? ownerUser.hashCode() : 0);
    return result;
  }

  /**
   * Standard data class toString implementation
   */
  @Override
  public String toString() {
    // Prints under the label TopVideos, which differs from the class name.
    return "TopVideos(" +
            "videoId=" + videoId + ", " +
            "title=" + title + ", " +
            "activeThumbnailFileId=" + activeThumbnailFileId + ", " +
            "ownerUser=" + ownerUser + ")";
  }

}
