/*
 * Describes a parameterless GET to GET_INCOMING_BOOK whose reply is parsed into
 * GetIncomingBookResponse, with the ObjectApiRequest base class doing the sending.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.response.GetIncomingBookResponse;

import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetIncomingBookRequest extends ObjectApiRequest<GetIncomingBookResponse> {

    @Override
    public String getRequestURL() {
        return APIConstant.GET_INCOMING_BOOK;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns null, so nothing is added beyond the URL.
        return null;
    }

    @Override
    public Class<GetIncomingBookResponse> getResponseClass() {
        return GetIncomingBookResponse.class;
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
     * Asks the base class for authorization and no access token, the same as the other GET
     * requests here.
     */
    @Override
    public boolean isRequiredAuthorization() {
        return true;
    }
}
