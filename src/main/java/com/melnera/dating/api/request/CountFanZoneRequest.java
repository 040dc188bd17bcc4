/*
 * Asks APIConstant.COUNT_FAN_ZONE with a GET, passing username as a parameter when one was given,
 * and parses the reply as CountFanZoneResponse. It is the only request in this package that asks
 * for neither authorization nor an access token.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.CountFanZoneResponse;

import java.util.HashMap;
import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class CountFanZoneRequest extends ObjectApiRequest<CountFanZoneResponse> {
    String username;

    public CountFanZoneRequest(String username) {
        this.username = username;
    }

    @Override
    public String getRequestURL() {
        return APIConstant.COUNT_FAN_ZONE;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // A null username makes this return null instead of a map, so no username parameter is
        // supplied.
        if (username != null) {
            // A new map is built on each call. For username "u1" it holds the single entry
            // username=u1.
            Map<String, String> params = new HashMap<String, String>();
            params.put(APIParam.USER_NAME, username);
            return params;
        }

        return null;
    }

    @Override
    public Class<CountFanZoneResponse> getResponseClass() {
        return CountFanZoneResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public boolean isRequiredAccessToken() {
        return false;
    }

    @Override
    public boolean isRequiredAuthorization() {
        return false;
    }
}
