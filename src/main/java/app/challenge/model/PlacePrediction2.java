/*
 * Holds one prediction entry of a PlacePredictions list as parsed by Gson. Only the place id and
 * the structured formatting, typed PlacePrediction, are exposed; description, id, reference,
 * terms, matched substrings and types are bound but not readable here.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public final class PlacePrediction2 implements Serializable {

    @SerializedName(value = "description")
    @Expose
    private String description;

    @SerializedName(value = "id")
    @Expose
    private String id;

    /**
     * With Object as the element type, Gson fills this list and terms with its generic maps,
     * lists, strings and numbers rather than typed objects.
     */
    @SerializedName(value = "matched_substrings")
    @Expose
    private List<Object> matchedSubstrings;

    @SerializedName(value = "place_id")
    @Expose
    private String placeId;

    @SerializedName(value = "reference")
    @Expose
    private String reference;

    @SerializedName(value = "structured_formatting")
    @Expose
    private PlacePrediction structuredFormatting;

    @SerializedName(value = "terms")
    @Expose
    private List<Object> terms;

    @SerializedName(value = "types")
    @Expose
    private List<String> types;

    public PlacePrediction2() {

    }

    public final String getPlaceId() {
        return placeId;
    }

    public final PlacePrediction getStructuredFormatting() {
        return structuredFormatting;
    }

}
