/*
 * Sets a user's favourite state by POSTing username and isLike as JSON to
 * APIConstant.FAVORITE_USER, and parses the reply as MelneraBaseResponse. Both values of isLike go
 * through this one call. Authorization is requested and the access-token flag is off.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class FavoriteRequest extends RawJsonApiRequest<MelneraBaseResponse> {
    String username;
    boolean isLike;

    public FavoriteRequest(String username, boolean isLike) {
        this.username = username;
        this.isLike = isLike;
    }

    @Override
    protected String getRequestContent() {
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.USER_NAME, username);
        // Gson's boolean overload writes a JSON literal, so for user "u1" the body is
        // {"username":"u1","isLike":true}, not "true" as a string.
        object.addProperty(APIParam.IS_LIKE, isLike);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.FAVORITE_USER;
    }

    @Override
    public Class<MelneraBaseResponse> getResponseClass() {
        return MelneraBaseResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public boolean isRequiredAccessToken() {
        return false;
    }

    @Override
    public boolean isRequiredAuthorization() {
        return true;
    }
}
