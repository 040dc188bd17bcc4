/*
 * POSTs a JSON object holding one notification id, set in the constructor, to SEEN_NOTIFICATION.
 * The reply is read into MelneraBaseResponse, the same type that SeenHistoryLogRequest uses.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.MelneraBaseResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class SeenNotificationRequest extends RawJsonApiRequest<MelneraBaseResponse> {

    String notificationId;

    public SeenNotificationRequest(String notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    protected String getRequestContent() {
        // Only NOTIFICATION_ID goes into the body, written as a JSON string. For example, an id
        // "n7" yields an object whose single field is NOTIFICATION_ID with the value "n7".
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.NOTIFICATION_ID, notificationId);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.SEEN_NOTIFICATION;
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
