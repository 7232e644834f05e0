/*
 * Gson model of a Mux asset lookup that keeps only the aspectRatio string from the response.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MuxAsset implements Serializable {
    @Expose
    @SerializedName("aspectRatio")
    private String aspectRatio;

    public final String getAspectRatio() {
        return this.aspectRatio;
    }
}
