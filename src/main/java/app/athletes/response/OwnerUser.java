/*
 * Owner of a TopVideo, read by Gson from userId, name, accountType and imageId; equals and
 * hashCode use all four fields, so TopVideo.equals, which compares its ownerUser, depends on this
 * class.
 */
package app.athletes.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerUser {

  @SerializedName("userId")
  private String userId;

  public final String getUserId() {
    return userId;
  }

  @SerializedName("name")
  private String name;

  public final String getName() {
    return name;
  }

  /**
   * accountType has no getter; it is read only through equals, hashCode and toString.
   */
  @SerializedName("accountType")
  private String accountType;

  @SerializedName("imageId")
  private String imageId;

  public final String getImageId() {
    return imageId;
  }

  /**
   * Standard data class equals implementation
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OwnerUser)) return false;

    OwnerUser other = (OwnerUser) o;
    // Fields are compared in declaration order and the first mismatch returns false.
    if (!Intrinsics.areEqual(userId, other.userId)) return false;
    if (!Intrinsics.areEqual(name, other.name)) return false;
    if (!Intrinsics.areEqual(accountType, other.accountType)) return false;
    return Intrinsics.areEqual(imageId, other.imageId);
  }

  /**
   * Standard data class hashCode implementation
   */
  @Override
  public int hashCode() {
    // Example: userId "a" gives 97, name null gives 31*97 = 3007, then the null accountType and
    // imageId give 93217 and 2889727.
    int result = userId != null ? userId.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
    result = 31 * result + (imageId != null ? imageId.hashCode() : 0);
    return result;
  }

  /**
   * Standard data class toString implementation
   */
  @Override
  public String toString() {
    return "OwnerUser(" +
            "userId=" + userId + ", " +
            "name=" + name + ", " +
            "accountType=" + accountType + ", " +
            "imageId=" + imageId + ")";
  }

}
