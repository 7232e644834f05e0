package app.highlight.reel;

import com.google.gson.annotations.SerializedName;

/**
 * The "highlight" object of a highlight-reel video. The Watch reels play its video's playback id
 * when it is present.
 */
public class Highlight {
    @SerializedName("video")
    private OriginalMuxVideoData video;

    public final OriginalMuxVideoData getVideo() {
        return video;
    }
}
