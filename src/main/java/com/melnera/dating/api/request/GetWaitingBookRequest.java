/*
 * Describes a parameterless GET to GET_WAITING_BOOK whose reply is parsed into
 * GetWaitingBookResponse, with the ObjectApiRequest base class doing the sending.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.response.GetWaitingBookResponse;

import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetWaitingBookRequest extends ObjectApiRequest<GetWaitingBookResponse> {

    @Override
    public String getRequestURL() {
        return APIConstant.GET_WAITING_BOOK;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns null, so the request is sent with its URL alone.
        return null;
    }

    @Override
    public Class<GetWaitingBookResponse> getResponseClass() {
        return GetWaitingBookResponse.class;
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
