/*
 * Carries the body for updateVideoMap: a challenge id and a video file id. Both stay null until
 * their setters are called, and under Gson's defaults a null value is left out of the JSON.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoUpdateRequest implements Serializable {
    @SerializedName("challengeId")
    @Expose
    private String challengeId;
    @SerializedName("videoFileId")
    @Expose
    private String videoFileId;

    public final void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public final void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }
}
