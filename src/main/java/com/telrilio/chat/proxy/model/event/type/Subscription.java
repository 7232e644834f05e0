/*
 * Pairs an authorization key with a tenant id for Gson under the keys ak and ti. The constructor
 * takes only the key, rejects null for it and sets tenantId to "1". Both setters also reject null.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Subscription implements Serializable {
    @Expose
    @SerializedName("ak")
    private String authorizationKey;
    @Expose
    @SerializedName("ti")
    private String tenantId;

    public Subscription(String authKey) {
        // A failure names authKey, the parameter, not the field authorizationKey.
        Intrinsics.checkNotNullParameter(authKey, "authKey");
        // Set before the key, whatever key is passed.
        this.tenantId = "1";
        this.authorizationKey = authKey;
    }

    public final String getAuthorizationKey() {
        return this.authorizationKey;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final void setAuthorizationKey(String authorizationKey) {
        Intrinsics.checkNotNullParameter(authorizationKey, "<set-?>");
        this.authorizationKey = authorizationKey;
    }

    /**
     * Stores its argument, so the initial "1" can be replaced.
     */
    public final void setTenantId(String tenantId) {
        Intrinsics.checkNotNullParameter(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }
}
