/*
 * Describes the accept-date call through RawJsonApiRequest's overrides. getRequestContent builds
 * the body, getRequestURL returns APIConstant.ACCEPT_DATE, getMethod gives POST and
 * getResponseClass names the parser target.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

/**
 * POSTs a JSON body with dateId and acceptingMessage, and parses the reply as MelneraBaseResponse.
 */
public class AcceptDateRequest extends RawJsonApiRequest<MelneraBaseResponse> {
    String dateId;
    String acceptingMessage;

    public AcceptDateRequest(String dateId, String acceptingMessage) {
        this.dateId = dateId;
        this.acceptingMessage = acceptingMessage;
    }

    @Override
    protected String getRequestContent() {
        // The body is rebuilt from the fields on each call, so it always matches the values given
        // to the constructor.
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.DATE_ID, dateId);
        object.addProperty(APIParam.ACCEPTING_MESSAGE, acceptingMessage);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.ACCEPT_DATE;
    }

    @Override
    public Class<MelneraBaseResponse> getResponseClass() {
        return MelneraBaseResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    /**
     * Only authorization is requested, with the access-token flag off. Every POST request in this
     * package uses this same pairing.
     */
    @Override
    public boolean isRequiredAccessToken() {
        return false;
    }

    @Override
    public boolean isRequiredAuthorization() {
        return true;
    }
}
