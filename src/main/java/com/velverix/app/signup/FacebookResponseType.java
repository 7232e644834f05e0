package com.velverix.app.signup;

import com.google.gson.reflect.TypeToken;
import base.core.data.remote.api.social.model.response.FacebookResponseModel;

// Type token used to parse the Facebook profile JSON.
public final class FacebookResponseType extends TypeToken<FacebookResponseModel> {
    /**
     * Package-private, so only classes in this package create the token.
     */
    FacebookResponseType() {
    }
}
