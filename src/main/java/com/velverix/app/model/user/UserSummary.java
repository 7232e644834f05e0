/*
 * Serializable user record whose fields Gson maps under the names shown. @Expose matters only when
 * Gson is set to exclude unannotated fields. id, name and followerCount start null, while the
 * other fields get defaults.
 */
package com.velverix.app.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserSummary implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("followerCount")
    private String followerCount;
    @Expose
    @SerializedName("rank")
    private Integer rank;
    @Expose
    @SerializedName("isSelf")
    private Boolean isSelf;
    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected;
    @Expose
    @SerializedName("submission")
    private Boolean submission;
    @Expose
    @SerializedName("rattingCount")
    private String ratingCount;

    public UserSummary() {
        this.rank = 0;
        this.isSelf = false;
        // isSelected copies isSelf, which was just set false, and submission copies isSelected.
        // All three flags therefore start false, and this order of assignments is what keeps them
        // from being null.
        this.isSelected = isSelf;
        this.submission = isSelected;
        this.ratingCount = "";
    }
}
