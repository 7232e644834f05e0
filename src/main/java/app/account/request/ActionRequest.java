/*
 * Holds one action string for a request body; Gson writes it under the JSON key action, and it
 * stays empty until setAction is called.
 */
package app.account.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ActionRequest implements Serializable {
    @SerializedName("action")
    @Expose
    private String action = "";

    public void setAction(String action) {
        this.action = action;
    }
}
