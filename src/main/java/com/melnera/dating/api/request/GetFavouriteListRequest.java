/*
 * Describes a GET call to the GET_FAVOURITE_LIST endpoint that carries no parameters and whose
 * reply is read into GetFavouriteListResponse. The ObjectApiRequest base class reads these
 * overrides when it builds and sends the request.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.response.GetFavouriteListResponse;

import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetFavouriteListRequest extends ObjectApiRequest<GetFavouriteListResponse> {

    @Override
    public String getRequestURL() {
        return APIConstant.GET_FAVOURITE_LIST;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns null rather than a map, so this request supplies no query parameters.
        return null;
    }

    @Override
    public Class<GetFavouriteListResponse> getResponseClass() {
        return GetFavouriteListResponse.class;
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
