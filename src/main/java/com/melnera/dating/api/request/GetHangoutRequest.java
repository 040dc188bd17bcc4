/*
 * Builds a paged GET query for the GET_HANGOUT endpoint, and the reply is read into
 * GetHangoutResponse. The page comes from the constructor and a category can be added through
 * setCategory before sending. getRequestParams then turns whichever fields hold usable values into
 * query parameters.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.GetHangoutResponse;

import java.util.HashMap;
import java.util.Map;

import vn.app.base.api.volley.core.ObjectApiRequest;

public class GetHangoutRequest extends ObjectApiRequest<GetHangoutResponse> {

    String category;
    int page;
    int size;

    public GetHangoutRequest() {
    }

    public GetHangoutRequest(int page) {
        this.page = page;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getRequestURL() {
        return APIConstant.GET_HANGOUT;
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Each parameter is added only when its field passes its check, so unset fields are left
        // out instead of being sent empty. For example, new GetHangoutRequest(2) with
        // setCategory("bar") yields CAT=bar and PAGE=2.
        Map<String, String> params = new HashMap<>();
        if (category != null) params.put(APIParam.CAT, category);
        // Page 0, which the no-argument constructor leaves in place, is still sent; only a
        // negative page is dropped.
        if (page >= 0) params.put(APIParam.PAGE, String.valueOf(page));
        if (size > 0) params.put(APIParam.SIZE, String.valueOf(size));
        return params;
    }

    @Override
    public Class<GetHangoutResponse> getResponseClass() {
        return GetHangoutResponse.class;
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
