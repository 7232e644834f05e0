/*
 * One ranked item from the ranked-locations and ranked-hashtags endpoints, filled by Gson from the
 * JSON keys named in @SerializedName. It nests a Country and a list of TopVideo, each of which
 * nests an OwnerUser, and equals and hashCode reach down through that whole tree, so two items
 * match only when every nested value matches. The int counters stay 0 when their keys are absent.
 */
package app.athletes.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HashTagLocation {

  @SerializedName("hashTagId")
  private String hashTagId;
  public final String getHashTagId() {
    return hashTagId;
  }
  @SerializedName("hashTagName")
  private String hashTagName;
  public final String getHashTagName() {
    return hashTagName;
  }

  @SerializedName("locationId")
  private String locationId;
  public final String getLocationId() {
    return locationId;
  }

  @SerializedName("locationName")
  private String locationName;
  public final String getLocationName() {
    return locationName;
  }

  /**
   * Primitive int: a missing key or a JSON null leaves 0, so 0 videos cannot be told apart from an
   * absent value.
   */
  @SerializedName("videos")
  private int videos;
  public final int getVideos() {
    return videos;
  }

  @SerializedName("followers")
  private int followers;
  public final int getFollowers() {
    return followers;
  }

  @SerializedName("rank")
  private int rank;
  public final int getRank() {
    return rank;
  }

  @SerializedName("country")
  private Country country;
  public final Country getCountry() {
    return country;
  }

  /**
   * Null when the key is absent; getTopVideos hands out this same list object, so changes made
   * through it change this item's equals and hashCode.
   */
  @SerializedName("topVideos")
  private List<TopVideo> topVideos;
  public final List<TopVideo> getTopVideos() {
    return topVideos;
  }

  /**
   * Standard data class equals implementation
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HashTagLocation)) return false;

    HashTagLocation other = (HashTagLocation) o;
    if (!Intrinsics.areEqual(hashTagId, other.hashTagId)) return false;
    if (!Intrinsics.areEqual(hashTagName, other.hashTagName)) return false;
    if (!Intrinsics.areEqual(locationId, other.locationId)) return false;
    if (!Intrinsics.areEqual(locationName, other.locationName)) return false;
    // Primitive fields compare with != directly; the object fields go through areEqual, which
    // calls Country.equals and List.equals, and the latter calls TopVideo.equals on each element
    // in order.
    if (videos != other.videos) return false;
    if (followers != other.followers) return false;
    if (rank != other.rank) return false;
    if (!Intrinsics.areEqual(country, other.country)) return false;
    return Intrinsics.areEqual(topVideos, other.topVideos);
  }

  /**
   * Standard data class hashCode implementation
   */
  @Override
  public int hashCode() {
    int result = hashTagId != null ? hashTagId.hashCode() : 0;
    result = 31 * result + (hashTagName != null ? hashTagName.hashCode() : 0);
    result = 31 * result + (locationId != null ? locationId.hashCode() : 0);
    result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
    // Ints are added unchanged; int overflow wraps silently, which still keeps equal objects at
    // equal hashes.
    result = 31 * result + videos;
    result = 31 * result + followers;
    result = 31 * result + rank;
    result = 31 * result + (country != null ? country.hashCode() : 0);
    result = 31 * result + (topVideos != null ? topVideos.hashCode() : 0);
    return result;
  }

  /**
   * Standard data class toString implementation
   */
  @Override
  public String toString() {
    // The printed label is HashTagLocationsModel, not the class name, so search logs for that
    // label.
    return "HashTagLocationsModel(" +
            "hashTagId=" + hashTagId + ", " +
            "hashTagName=" + hashTagName + ", " +
            "locationId=" + locationId + ", " +
            "locationName=" + locationName + ", " +
            "videos=" + videos + ", " +
            "followers=" + followers + ", " +
            "rank=" + rank + ", " +
            "country=" + country + ", " +
            "topVideos=" + topVideos + ")";
  }
}
