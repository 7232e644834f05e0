/*
 * Holds the result part of a PlaceDetailResponse as parsed by Gson, with snake_case keys bound to
 * camelCase fields. Only the address components and the geometry have getters, and the geometry's
 * location gives the coordinates. The other fields are filled on parsing but nothing here reads
 * them.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public final class PlaceResult implements Serializable {

    @SerializedName(value = "adr_address")
    @Expose
    private String adrAddress;

    @SerializedName(value = "address_components")
    @Expose
    private List<AddressComponent> addressComponents;

    @SerializedName(value = "formatted_address")
    @Expose
    private String formattedAddress;

    @SerializedName(value = "geometry")
    @Expose
    private Geometry geometry;

    @SerializedName(value = "icon")
    @Expose
    private String icon;

    @SerializedName(value = "id")
    @Expose
    private String id;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "place_id")
    @Expose
    private String placeId;

    @SerializedName(value = "plus_code")
    @Expose
    private PlusCode plusCode;

    /**
     * rating, userRatingsTotal and utcOffset are primitives, so an absent key leaves 0 rather than
     * null.
     */
    @SerializedName(value = "rating")
    @Expose
    private double rating;

    @SerializedName(value = "reference")
    @Expose
    private String reference;

    /**
     * With Object as the element type, Gson fills reviews with its generic maps, lists, strings
     * and numbers.
     */
    @SerializedName(value = "reviews")
    @Expose
    private List<Object> reviews;

    @SerializedName(value = "scope")
    @Expose
    private String scope;

    @SerializedName(value = "types")
    @Expose
    private List<String> types;

    @SerializedName(value = "url")
    @Expose
    private String url;

    @SerializedName(value = "user_ratings_total")
    @Expose
    private long userRatingsTotal;

    @SerializedName(value = "utc_offset")
    @Expose
    private long utcOffset;

    @SerializedName(value = "vicinity")
    @Expose
    private String vicinity;

    /**
     * Returns the held list, null when address_components is missing, so callers must check before
     * iterating.
     */
    public final List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    /**
     * Null when the geometry key is absent, so a caller chaining on to getLocation must check each
     * step.
     */
    public final Geometry getGeometry() {
        return geometry;
    }
}
