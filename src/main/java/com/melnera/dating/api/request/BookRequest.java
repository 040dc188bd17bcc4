/*
 * Creates a booking with another user. The constructor copies the chosen date-time and converts it
 * from the device's default time zone to UTC. getRequestContent then sends to, datetime, address
 * and content as a JSON POST to APIConstant.BOOK, and the reply is parsed as BookResponse.
 * Authorization is requested and the access-token flag is off.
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

public class BookRequest extends RawJsonApiRequest<BookResponse> {
    String to;
    Date datetime;
    String address;
    String content;

    public BookRequest(String to, Date datetime, String address, String content) {
        this.to = to;
        // datetime must not be null. Copying it first means the conversion works on a Date of its
        // own rather than the caller's object.
        this.datetime = new Date(datetime.getTime());
        // The zone conversion runs once, at construction, so the value sent does not depend on
        // when getRequestContent is called.
        this.datetime = UserUtil.convertTimeZone(this.datetime, TimeZone.getDefault(), TimeZone.getTimeZone("UTC"));
        this.address = address;
        this.content = content;
    }

    @Override
    protected String getRequestContent() {
        JsonObject object = new JsonObject();
        object.addProperty(APIParam.TO, to);
        // The already-converted Date becomes text through UserUtil.getTimeStringFromDate before it
        // goes into the body.
        object.addProperty(APIParam.DATE_TIME, UserUtil.getTimeStringFromDate(datetime));
        object.addProperty(APIParam.ADDRESS, address);
        object.addProperty(APIParam.CONTENT, content);
        return object.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.BOOK;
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
