package com.telrilio.chat.proxy.model.event.type;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * tenantId starts as "1", and only authKey is supplied.
 */
public final class Subscription implements Serializable {
    @a
    @c("ak")
    private String authorizationKey;
    @a
    @c("ti")
    private String tenantId;

    public Subscription(String authKey) {
        i.g(authKey, "authKey");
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
        i.g(authorizationKey, "<set-?>");
        this.authorizationKey = authorizationKey;
    }

    /**
     * Unlike CreateGroup.setTenantId, this stores its argument, so the initial "1" can be
     * replaced.
     */
    public final void setTenantId(String tenantId) {
        i.g(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }
}
