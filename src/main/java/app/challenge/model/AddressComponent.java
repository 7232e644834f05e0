/*
 * Gson model of one address component that maps the snake_case JSON keys to camelCase fields; only
 * the short name and the types list are readable, and types stays null when its key is absent.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AddressComponent {
    @SerializedName("short_name")
    @Expose
    private String shortName;

    @SerializedName("long_name")
    @Expose
    private String longName;

    @SerializedName("types")
    @Expose
    private List<String> types;

    public final String getShortName() {
        return this.shortName;
    }

    public final List<String> getTypes() {
        return this.types;
    }
}
