/*
 * POSTs a JSON object holding one history id, given to the constructor, to SEEN_HISTORY_LOG. The
 * reply is read into the shared MelneraBaseResponse type rather than into a response type made for
 * this endpoint.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class SeenHistoryLogRequest extends RawJsonApiRequest<MelneraBaseResponse> {

    String historyId;

    public SeenHistoryLogRequest(String historyId) {
        this.historyId = historyId;
    }

    @Override
    protected String getRequestContent() {
        // The body has a single HISTORY_ID property written as a JSON string. For example, id "42"
        // becomes an object whose only field is HISTORY_ID with the value "42".
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.HISTORY_ID, historyId);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.SEEN_HISTORY_LOG;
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
