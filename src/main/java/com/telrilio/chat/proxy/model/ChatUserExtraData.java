/*
 * Holds two optional strings that Gson reads and writes under the JSON keys number and
 * profileMessage; neither setter checks for null, so either field may stay null.
 */
package com.telrilio.chat.proxy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChatUserExtraData implements Serializable {
    /**
     * Gson uses only the key number for this field, so JSON that spells it mobileNumber leaves it
     * null.
     */
    @Expose
    @SerializedName("number")
    private String mobileNumber;

    @Expose
    @SerializedName("profileMessage")
    private String profileMessage;

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getProfileMessage() {
        return this.profileMessage;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final void setProfileMessage(String profileMessage) {
        this.profileMessage = profileMessage;
    }
}
