/*
 * Requests one page from GET_NOTIFICATION with a GET call, and the reply is parsed into
 * GetNotificationResponse. The page is fixed when the request is constructed.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.GetNotificationResponse;

import java.util.HashMap;
import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetNotificationRequest extends ObjectApiRequest<GetNotificationResponse> {

    /**
     * Page number chosen by the caller; only values above 0 reach the server.
     */
    int page;

    public GetNotificationRequest(int page) {
        this.page = page;
    }

    @Override
    public String getRequestURL() {
        return APIConstant.GET_NOTIFICATION;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // A page of 0 or less sends no PAGE parameter and returns null instead of an empty map.
        // For example, page 3 gives PAGE=3, while page 0 gives null.
        if (page > 0) {
            Map<String, String> params = new HashMap<>();
            params.put(APIParam.PAGE, String.valueOf(page));
            return params;
        }
        return null;
    }

    @Override
    public Class<GetNotificationResponse> getResponseClass() {
        return GetNotificationResponse.class;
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
        return true;
    }
}
