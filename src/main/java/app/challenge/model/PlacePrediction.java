/*
 * Structured text of one place autocomplete prediction: the main and secondary text plus the
 * matched-substring entries. Setters let callers overwrite the parsed text.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PlacePrediction implements Serializable {
    @SerializedName("main_text")
    @Expose
    private String mainText;

    /**
     * The elements are untyped, so Gson fills them with generic maps, lists, strings, numbers or
     * booleans rather than a model class.
     */
    @SerializedName("main_text_matched_substrings")
    @Expose
    private List<Object> mainTextMatchedSubstrings;

    @SerializedName("secondary_text")
    @Expose
    private String secondaryText;

    public final String getMainText() {
        return this.mainText;
    }

    public final String getSecondaryText() {
        return this.secondaryText;
    }

    public final void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }
}
