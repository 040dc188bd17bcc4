/*
 * Refuses a booking by POSTing dateId and denyingMessage as JSON to APIConstant.DENY_BOOK, and
 * parses the reply as MelneraBaseResponse. The shape matches AcceptDateRequest except for the
 * message key. Authorization is requested and the access-token flag is off.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class DenyBookRequest extends RawJsonApiRequest<MelneraBaseResponse> {
    String dateId;
    String denyingMessage;

    public DenyBookRequest(String dateId, String denyingMessage) {
        this.dateId = dateId;
        this.denyingMessage = denyingMessage;
    }

    @Override
    protected String getRequestContent() {
        // For dateId "42" and message "busy" the body is {"dateId":"42","denyingMessage":"busy"},
        // with keys in the order they are added.
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.DATE_ID, dateId);
        object.addProperty(APIParam.DENYING_MESSAGE, denyingMessage);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.DENY_BOOK;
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
