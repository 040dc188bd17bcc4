/*
 * Edits an existing booking identified by dateId. The constructor copies the new date-time and
 * converts it from the device's default zone to UTC, as BookRequest does. getRequestContent posts
 * dateId, datetime, address and content as JSON to APIConstant.CHANGE_DATE, and the reply is
 * parsed as BookResponse. Authorization is requested and the access-token flag is off.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.BookResponse;
import com.melnera.dating.util.UserUtil;

import java.util.Date;
import java.util.TimeZone;

import vn.app.base.api.volley.core.RawJsonApiRequest;

public class ChangeDateRequest extends RawJsonApiRequest<BookResponse> {
    String dateId;
    Date datetime;
    String address;
    String content;

    public ChangeDateRequest(String dateId, Date datetime, String address, String content) {
        this.dateId = dateId;
        // datetime must not be null. The copy keeps the conversion off the caller's Date.
        this.datetime = new Date(datetime.getTime());
        // The conversion is done once here, so the body holds the UTC-shifted time.
        this.datetime = UserUtil.convertTimeZone(this.datetime, TimeZone.getDefault(), TimeZone.getTimeZone("UTC"));
        this.address = address;
        this.content = content;
    }

    @Override
    protected String getRequestContent() {
        JsonObject object = new JsonObject();
        // dateId takes the place of BookRequest's to key; the other body keys are the same.
        object.addProperty(APIParam.DATE_ID, dateId);
        object.addProperty(APIParam.DATE_TIME, UserUtil.getTimeStringFromDate(datetime));
        object.addProperty(APIParam.ADDRESS, address);
        object.addProperty(APIParam.CONTENT, content);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.CHANGE_DATE;
    }

    @Override
    public Class<BookResponse> getResponseClass() {
        return BookResponse.class;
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
