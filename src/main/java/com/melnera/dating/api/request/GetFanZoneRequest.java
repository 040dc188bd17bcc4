/*
 * Requests the fan zone with a GET to APIConstant.GET_FAN_ZONE and parses the reply as
 * GetFanZoneResponse. Unlike CountFanZoneRequest, it takes no username and asks for authorization.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.response.GetFanZoneResponse;

import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetFanZoneRequest extends ObjectApiRequest<GetFanZoneResponse> {
    @Override
    public String getRequestURL() {
        return APIConstant.GET_FAN_ZONE;
    }

    @Override
    public Class<GetFanZoneResponse> getResponseClass() {
        return GetFanZoneResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    /**
     * Always returns null, so the GET carries no query parameters.
     */
    @Override
    public Map<String, String> getRequestParams() {
        return null;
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
