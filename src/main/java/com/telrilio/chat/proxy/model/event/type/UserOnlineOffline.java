/*
 * Carries a user presence event as a user id and tenant id, written to JSON under the short keys
 * "id" and "ti". The constructor and both setters throw on null, so objects built in code hold
 * both values. An object Gson creates without the constructor can still have either field null.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserOnlineOffline implements Serializable {
    @Expose
    @SerializedName("id")
    private String userId;
    @Expose
    @SerializedName("ti")
    private String tenantId;

    public UserOnlineOffline(String userId, String tenantId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        this.userId = userId;
        this.tenantId = tenantId;
    }


    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setTenantId(String tenantId) {
        Intrinsics.checkNotNullParameter(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }
}
