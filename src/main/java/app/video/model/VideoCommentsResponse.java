/*
 * Wraps one page of video comments read from JSON: the pagination settings, a count and the array
 * of comments. equals and hashCode combine all three parts. hashCode hashes the array by its
 * contents through Arrays.hashCode, and toString prints it element by element.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCommentsResponse {
    @SerializedName("pagination")
    private Pagination pagination;
    @SerializedName("count")
    private int count;
    /**
     * Gson fills this as a plain array, and getData returns that same array, so changing its
     * elements changes this response's hash.
     */
    @SerializedName("data")
    private VideoComment[] data;

    public final int getCount() {
        return this.count;
    }

    public final VideoComment[] getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoCommentsResponse)) {
            return false;
        } else {
            VideoCommentsResponse that = (VideoCommentsResponse)other;
            // pagination is compared with Pagination.equals, which checks all seven of its fields.
            if (!Intrinsics.areEqual(this.pagination, that.pagination)) {
                return false;
            } else if (this.count != that.count) {
                return false;
            } else {
                return Intrinsics.areEqual(this.data, that.data);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null data array or pagination hashes to 0.
        return ((this.pagination == null ? 0 : this.pagination.hashCode()) * 31 + this.count) * 31 + Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        return "VideoCommentsResponse(pagination=" + this.pagination + ", count=" + this.count + ", data=" + Arrays.toString(this.data) + ")";
    }
}
