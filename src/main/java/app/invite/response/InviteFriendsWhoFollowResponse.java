/*
 * Gson target of the recommended-users POST: a paging block, a count and the list of recommended
 * users. equals and hashCode delegate to InviteFriendsWhoFollowPagination and to List.equals,
 * which compares elements in order with InviteFriendsWhoFollowData.equals.
 */
package app.invite.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InviteFriendsWhoFollowResponse {

    @SerializedName("pagination")
    private InviteFriendsWhoFollowPagination pagination;

    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private List<InviteFriendsWhoFollowData> data;

    /**
     * Returns the live list, or null when the data key is absent; setFollowed on its items
     * therefore also changes this response's equals and hashCode.
     */
    public final List<InviteFriendsWhoFollowData> getData() {
      return data;
    }

    /**
     * Standard data class equals implementation
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InviteFriendsWhoFollowResponse)) return false;

        InviteFriendsWhoFollowResponse other = (InviteFriendsWhoFollowResponse) o;
        if (!Intrinsics.areEqual(pagination, other.pagination)) return false;
        if (count != other.count) return false;
        return Intrinsics.areEqual(data, other.data);
    }

    /**
     * Standard data class hashCode implementation
     */
    @Override
    public int hashCode() {
        int result = pagination != null ? pagination.hashCode() : 0;
        // Example: null pagination, count 3 and null data give 0, then 3, then 93.
        result = 31 * result + count;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    /**
     * Standard data class toString implementation
     */
    @Override
    public String toString() {
        return "InviteFriendsWhoFollowResponse(" +
                "pagination=" + pagination + ", " +
                "count=" + count + ", " +
                "data=" + data + ")";
    }
}
