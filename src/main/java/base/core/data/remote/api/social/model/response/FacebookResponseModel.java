/*
 * A read-only holder whose getters return what Gson parsed, or null for any key the response
 * lacks.
 */
package base.core.data.remote.api.social.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The Facebook Graph "me" profile (fields id, first_name, last_name, email) parsed with Gson.
 */
public final class FacebookResponseModel {
    @SerializedName("id")
    private String id;
    /**
     * The Graph's snake_case keys need explicit names to reach the camel-case fields.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * Null when the response has no email key.
     */
    @SerializedName("email")
    private String email;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
