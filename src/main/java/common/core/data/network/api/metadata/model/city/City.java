/*
 * Holds the names and ids of a city, its state and its country, along with zip code and image id.
 * Values are only read through getters. getLocationLabel joins the three names into one display
 * line.
 */
package common.core.data.network.api.metadata.model.city;

import java.io.Serializable;

/**
 * A city from the metadata service (a user's city, search results, a location), with its state
 * and country.
 */
public class City implements Serializable {
    /**
     * No setters are declared here; values are only read.
     */
    private String cityId;
    private String name;
    private String stateId;
    private String stateName;
    private String countryId;
    private String countryName;
    private String countryCode;
    private String zipCode;
    private String imageId;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getImageId() {
        return imageId;
    }

    /** "City, State, Country" with the empty parts left out. */
    public String getLocationLabel() {
        StringBuilder label = new StringBuilder();
        // The order is fixed as city, state, country; ids, zip code and country code never appear
        // in the label.
        for (String part : new String[]{name, stateName, countryName}) {
            if (part != null && !part.isEmpty()) {
                // A separator goes in only after a part has been kept: "Austin", null, "USA" gives
                // "Austin, USA", and all empty gives "".
                if (label.length() > 0) label.append(", ");
                label.append(part);
            }
        }
        return label.toString();
    }
}
