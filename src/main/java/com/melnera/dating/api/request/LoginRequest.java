/*
 * Login call: posts a JSON object holding the user name and password to the login URL, and has the
 * reply parsed as LoginResponse. Both token flags are false, so BaseApiRequest adds no
 * Authorization header.
 */
package com.melnera.dating.api.request;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.api.APIParam;
import com.melnera.dating.api.response.LoginResponse;

import vn.app.base.api.volley.core.RawJsonApiRequest;

/**
 * Logs in with name and password. Sent before any token exists, so without authorization.
 */
public class LoginRequest extends RawJsonApiRequest<LoginResponse> {
    String username;
    String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected String getRequestContent() {
        // Gson escapes the values, so quotes or backslashes in a password still give valid JSON.
        JsonObject loginObj = new JsonObject();
        loginObj.addProperty(APIParam.USER_NAME, username);
        loginObj.addProperty(APIParam.PASSWORD, password);
        return loginObj.toString();
    }

    @Override
    public String getRequestURL() {
        return APIConstant.LOGIN;
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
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
        return false;
    }
}
