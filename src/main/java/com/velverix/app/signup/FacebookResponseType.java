package com.velverix.app.signup;

import g.f.c.z.a;
import base.core.data.remote.api.social.model.response.FacebookResponseModel;

// Type token used to parse the Facebook profile JSON.
public final class FacebookResponseType extends a<FacebookResponseModel> {
    /**
     * Package-private, so only classes in this package create the token.
     */
    FacebookResponseType() {
    }
}
