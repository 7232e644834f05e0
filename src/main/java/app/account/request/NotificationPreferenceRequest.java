/*
 * Mutable pair of a notification preference id and an on/off flag, filled through setters and
 * serialized by Gson; the flag starts false and the id starts null.
 */
package app.account.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationPreferenceRequest {
    @SerializedName("notificationPreferenceId")
    @Expose
    private String notificationPreferenceId;

    @SerializedName("enable")
    @Expose
    private Boolean enable = Boolean.FALSE;

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setNotificationPreferenceId(String notificationPreferenceId) {
        this.notificationPreferenceId = notificationPreferenceId;
    }
}
