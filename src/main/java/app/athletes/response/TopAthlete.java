/*
 * One ranked athlete from the top-athletes endpoints, filled by Gson. Field initializers run when
 * Gson builds the object through the implicit no-argument constructor, so averageRating,
 * noOfRatings, rank and followed keep their starting values whenever their keys are missing.
 */
package app.athletes.response;

import app.video.model3.FollowingRecentVideoResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TopAthlete implements Serializable {

  @Expose
  @SerializedName("userId")
  private String userId;

  public final String getUserId() {
    return userId;
  }

  @Expose
  @SerializedName("name")
  private String name;

  public final String getName() {
    return name;
  }

  @Expose
  @SerializedName("profileImageId")
  private String profileImageId;

  public final String getProfileImageId() {
    return profileImageId;
  }

  @Expose
  @SerializedName("country")
  private CountryDetail country;

  @Expose
  @SerializedName("videoId")
  private String videoId;

  public final String getVideoId() {
    return videoId;
  }

  /**
   * The JSON key is read exactly as written, including its leading capital.
   */
  @Expose
  @SerializedName("FollowingRecentVideoResponseModel")
  private FollowingRecentVideoResponse followingRecentVideo;

  @Expose
  @SerializedName("averageRating")
  private Double averageRating = 0.0;

  public final Double getAverageRating() {
    return averageRating;
  }

  @Expose
  @SerializedName("noOfRatings")
  private Integer noOfRatings = 0;

  public final Integer getNoOfRatings() {
    return noOfRatings;
  }

  /**
   * rank is set from noOfRatings during construction, while noOfRatings is still 0, so it starts
   * at 0; a later JSON value for noOfRatings does not change rank.
   */
  @Expose
  @SerializedName("rank")
  private Integer rank = noOfRatings;

  public final Integer getRank() {
    return rank;
  }

  @Expose
  @SerializedName("followed")
  private Boolean followed = false;
}
