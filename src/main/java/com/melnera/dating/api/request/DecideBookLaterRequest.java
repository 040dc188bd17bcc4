/*
 * Sends the later-decision call as a JSON POST to APIConstant.DECIDE_BOOK_LATER, with dateId as
 * the only body key. Unlike the accept and deny requests, it carries no message. Authorization is
 * requested and the access-token flag is off.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

/**
 * POSTs only the dateId, postponing the decision on that booking. The reply parses as
 * MelneraBaseResponse.
 */
public class DecideBookLaterRequest extends RawJsonApiRequest<MelneraBaseResponse> {
    String dateId;

    public DecideBookLaterRequest(String dateId) {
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
        return APIConstant.DECIDE_BOOK_LATER;
    }

    @Override
    public Class<MelneraBaseResponse> getResponseClass() {
        return MelneraBaseResponse.class;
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
