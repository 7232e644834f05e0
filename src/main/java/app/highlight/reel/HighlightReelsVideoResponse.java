/*
 * Wraps one page of highlight-reel videos from a JSON response: a Pagination from
 * app.athletes.response, a count, and the HighlightReelsVideo list under "data". getData is the
 * only getter. equals, hashCode and toString each cover all three fields.
 */
package app.highlight.reel;

import app.athletes.response.Pagination;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HighlightReelsVideoResponse {

    @SerializedName("pagination")
    private Pagination pagination;
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private List<HighlightReelsVideo> data;

    public final List<HighlightReelsVideo> getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighlightReelsVideoResponse)) {
            return false;
        }
        HighlightReelsVideoResponse highlightReelsVideoResponse = (HighlightReelsVideoResponse) obj;
        if (!Intrinsics.areEqual(this.pagination, highlightReelsVideoResponse.pagination)) {
            return false;
        }
        if (this.count != highlightReelsVideoResponse.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, highlightReelsVideoResponse.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null pagination or data hashes as 0. Hashing data hashes every video in it.
        return ((((this.pagination == null ? 0 : this.pagination.hashCode()) * 31) + this.count) * 31) + (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public String toString() {
        return "HighlightReelsVideoResponseModel(pagination=" + this.pagination + ", count=" + this.count + ", data=" + this.data + ')';
    }
}
