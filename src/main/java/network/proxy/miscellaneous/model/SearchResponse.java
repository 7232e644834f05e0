package network.proxy.miscellaneous.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entity's share link (profile, challenge, video), as the miscellaneous entity look-up returns
 * it.
 */
public class SearchResponse {
    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
