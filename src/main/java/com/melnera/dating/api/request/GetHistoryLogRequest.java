/*
 * Describes a parameterless GET to GET_HISTORY_LOG whose reply is parsed into
 * GetHistoryLogResponse, with the ObjectApiRequest base class doing the sending.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.response.GetHistoryLogResponse;

import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetHistoryLogRequest extends ObjectApiRequest<GetHistoryLogResponse> {

    @Override
    public String getRequestURL() {
        return APIConstant.GET_HISTORY_LOG;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // No parameter map is built, because this call depends on its URL alone.
        return null;
    }

    @Override
    public Class<GetHistoryLogResponse> getResponseClass() {
        return GetHistoryLogResponse.class;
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
     * Tells the base class that this call needs authorization but no access token.
     */
    @Override
    public boolean isRequiredAuthorization() {
        return true;
    }
}
