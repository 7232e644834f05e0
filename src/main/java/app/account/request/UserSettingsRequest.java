/*
 * Mutable settings body that Gson serializes with an account type, a list of per-preference
 * notification toggles and three Boolean flags. Only accountType can be read back; every other
 * field is set through a setter.
 */
package app.account.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserSettingsRequest {
    @SerializedName("accountType")
    @Expose
    private String accountType;

    @SerializedName("emailNotifications")
    @Expose
    private List<NotificationPreferenceRequest> emailNotifications;

    @SerializedName("openToSponsor")
    @Expose
    private Boolean openToSponsor = Boolean.FALSE;

    /**
     * Starts null, unlike openToSponsor and wifiUpload, which start false, so this key is absent
     * until it is set.
     */
    @SerializedName("videoAutoEligible")
    @Expose
    private Boolean videoAutoEligible;

    @SerializedName("wifiUpload")
    @Expose
    private Boolean wifiUpload = Boolean.FALSE;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setEmailNotifications(List<NotificationPreferenceRequest> emailNotifications) {
        this.emailNotifications = emailNotifications;
    }

    public void setOpenToSponsor(Boolean openToSponsor) {
        this.openToSponsor = openToSponsor;
    }

    public void setVideoAutoEligible(Boolean videoAutoEligible) {
        this.videoAutoEligible = videoAutoEligible;
    }

    public void setWifiUpload(Boolean wifiUpload) {
        this.wifiUpload = wifiUpload;
    }
}
