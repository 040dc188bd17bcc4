/*
 * Sends a POST to LIKE_HANGOUT whose body is a JSON object naming one hangout and a like flag, and
 * reads the reply into LikeHangoutResponse. Both values are fixed in the constructor and are read
 * only when getRequestContent builds the body.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.LikeHangoutResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class LikeHangoutRequest extends RawJsonApiRequest<LikeHangoutResponse> {

    String hangoutId;
    boolean isLike;

    public LikeHangoutRequest(String hangoutId, boolean isLike) {
        this.hangoutId = hangoutId;
        this.isLike = isLike;
    }

    @Override
    protected String getRequestContent() {
        // The body is built with Gson, so isLike is written as a JSON boolean, not as a string.
        // For example, ("h1", false) produces an object with HANGOUT_ID "h1" and IS_LIKE false.
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.HANGOUT_ID, hangoutId);
        object.addProperty(APIParam.IS_LIKE, isLike);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.LIKE_HANGOUT;
    }

    @Override
    public Class<LikeHangoutResponse> getResponseClass() {
        return LikeHangoutResponse.class;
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
