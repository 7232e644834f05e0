/*
 * Holds a country with id, name and flag, nested in each HashTagLocation; equals, hashCode and
 * toString use all three fields, so HashTagLocation can compare and print its country by value.
 */
package app.athletes.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Country {
  @SerializedName("id")
  private String id;
  @SerializedName("name")
  private String name;

  public final String getName() {
    return name;
  }

  @SerializedName("flag")
  private String flag;

  public final String getFlag() {
    return flag;
  }

  /**
   * Standard data class equals implementation
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Country)) return false;

    Country other = (Country) o;
    // Intrinsics.areEqual is null-safe, so two null ids count as equal instead of throwing.
    if (!Intrinsics.areEqual(id, other.id)) return false;
    if (!Intrinsics.areEqual(name, other.name)) return false;
    return Intrinsics.areEqual(flag, other.flag);
  }

  /**
   * Standard data class hashCode implementation
   */
  @Override
  public int hashCode() {
    // Null fields add 0 and each step multiplies by 31; with all three fields null the result is
    // 0.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (flag != null ? flag.hashCode() : 0);
    return result;
  }

  /**
   * Standard data class toString implementation
   */
  @Override
  public String toString() {
    return "Country(" +
            "id=" + id + ", " +
            "name=" + name + ", " +
            "flag=" + flag + ")";
  }
}
