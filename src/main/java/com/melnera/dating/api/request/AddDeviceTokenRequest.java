/*
 * Sends the given device token as a JSON POST to APIConstant.ADD_DEVICE_TOKEN, tagged with the
 * fixed type "Android", and parses the reply as MelneraBaseResponse. Authorization is requested
 * and the access-token flag is off.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class AddDeviceTokenRequest extends RawJsonApiRequest<MelneraBaseResponse> {
    /**
     * The value of the type key, sent with every request this class builds.
     */
    public static final String TOKEN_TYPE_ANDROID = "Android";
    String deviceToken;

    public AddDeviceTokenRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    protected String getRequestContent() {
        // For token "t1" the body is {"deviceToken":"t1","type":"Android"}, with keys in the order
        // they are added.
        JsonObject tokenObj = new JsonObject();
        tokenObj.addProperty(APIParam.DEVICE_TOKEN, deviceToken);
        tokenObj.addProperty(APIParam.TYPE, TOKEN_TYPE_ANDROID);
        return tokenObj.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.ADD_DEVICE_TOKEN;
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
