package app.core.network.calls.api.mux.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the signed upload URL request: the passthrough text the asset keeps, and the video's
 * length in whole seconds.
 */
public final class UploadRequest implements Serializable {
    @Expose
    @SerializedName("passthrough")
    private String passthrough;

    @Expose
    @SerializedName("duration")
    private Long duration;

    public final String getPassthrough() {
        return this.passthrough;
    }

    public final void setPassthrough(String passthrough) {
        this.passthrough = passthrough;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final void setDuration(Long duration) {
        this.duration = duration;
    }
}
