/*
 * Gson model of one page of channel videos: the paging details, a count and the list of entries.
 * Only the list is exposed. equals and hashCode use all three fields, and the list is compared
 * element by element through ChannelVideo.equals.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelVideoResponse {
    @SerializedName("pagination")
    private VideoPagination pagination;
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private List<ChannelVideo> data;

    public final List<ChannelVideo> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChannelVideoResponse)) {
            return false;
        } else {
            ChannelVideoResponse that = (ChannelVideoResponse) other;
            if (!Intrinsics.areEqual(this.pagination, that.pagination)) {
                return false;
            } else if (this.count != that.count) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data, that.data);
            }
        }
    }

    /**
     * A null pagination or data hashes as 0, as in equals.
     */
    @Override
    public int hashCode() {
        // count serves as its own hash; with pagination null, count 3 and data null, the result is
        // (0 * 31 + 3) * 31 + 0 = 93.
        return (((this.pagination == null ? 0 : this.pagination.hashCode()) * 31 + this.count) * 31 + (this.data == null ? 0 : this.data.hashCode()));
    }

    @Override
    public String toString() {
        return "ChannelVideoResponse(pagination=" + this.pagination + ", count=" + this.count + ", data=" + this.data + ")";
    }
}
