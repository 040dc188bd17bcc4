/*
 * Describes a parameterless GET to GET_SEEN_NOTIFICATION_LIST whose reply is parsed into
 * GetSeenNotificationListResponse, with the ObjectApiRequest base class doing the sending.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.response.GetSeenNotificationListResponse;

import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetSeenNotificationListRequest extends ObjectApiRequest<GetSeenNotificationListResponse> {

    @Override
    public String getRequestURL() {
        return APIConstant.GET_SEEN_NOTIFICATION_LIST;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns null, so no query parameters are attached to this call.
        return null;
    }

    @Override
    public Class<GetSeenNotificationListResponse> getResponseClass() {
        return GetSeenNotificationListResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public boolean isRequiredAccessToken() {
        return false;
    }

    /**
     * Asks the base class for authorization and no access token, matching the other notification
     * requests.
     */
    @Override
    public boolean isRequiredAuthorization() {
        return true;
    }
}
