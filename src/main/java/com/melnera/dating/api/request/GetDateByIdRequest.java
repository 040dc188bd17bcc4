/*
 * Fetches one date by its id, sending dateId as a JSON body in a POST to
 * APIConstant.GET_DATE_BY_ID rather than as a query parameter. The reply is parsed as
 * GetDateByIdResponse. Authorization is requested and the access-token flag is off.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.GetDateByIdResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class GetDateByIdRequest extends RawJsonApiRequest<GetDateByIdResponse> {
    String dateId;

    public GetDateByIdRequest(String dateId) {
        this.dateId = dateId;
    }

    @Override
    protected String getRequestContent() {
        // For dateId "42" the body is {"dateId":"42"}.
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.DATE_ID, dateId);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.GET_DATE_BY_ID;
    }

    @Override
    public Class<GetDateByIdResponse> getResponseClass() {
        return GetDateByIdResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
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
