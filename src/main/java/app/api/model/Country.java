/*
 * Gson model for a country; only the flag string has a getter, so id and name are filled when
 * parsed but cannot be read outside this class.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Country implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("flag")
    private String flag;

    public final String getFlag() {
        return this.flag;
    }
}
