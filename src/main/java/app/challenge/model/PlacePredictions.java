/*
 * Top level of a prediction list reply parsed by Gson; getPredictions returns the held list of
 * PlacePrediction2 entries, null when the key is absent, and status is bound without a getter.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public final class PlacePredictions implements Serializable {

    @SerializedName(value = "predictions")
    @Expose
    private List<PlacePrediction2> predictions;

    @SerializedName(value = "status")
    @Expose
    private String status;

    public PlacePredictions() {

    }

    public final List<PlacePrediction2> getPredictions() {
        return predictions;
    }

}
