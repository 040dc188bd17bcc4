/*
 * Describes a parameterless GET to GET_PENDING_BOOK whose reply is parsed into
 * GetPendingBookResponse, with the ObjectApiRequest base class doing the sending.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.response.GetPendingBookResponse;

import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetPendingBookRequest extends ObjectApiRequest<GetPendingBookResponse> {

    @Override
    public String getRequestURL() {
        return APIConstant.GET_PENDING_BOOK;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns null, so the request carries only its URL.
        return null;
    }

    @Override
    public Class<GetPendingBookResponse> getResponseClass() {
        return GetPendingBookResponse.class;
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
     * Tells the base class that authorization is needed but an access token is not.
     */
    @Override
    public boolean isRequiredAuthorization() {
        return true;
    }
}
