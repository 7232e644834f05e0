package network.proxy.metadata.country.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country from the metadata service; image names its flag in storage. Screens also build one
 * from a user's city (country, and the state in it) to preselect it, and pass it between screens
 * as a Serializable extra.
 */
public class CountryModel implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    private String stateId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
