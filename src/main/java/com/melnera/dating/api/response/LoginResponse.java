/*
 * Pairs the LoginUser profile from the "user" key with the Token from the "token" key, on top of
 * the inherited base response fields.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.LoginUser;
import com.melnera.dating.api.response.data.Token;

public class LoginResponse extends MelneraBaseResponse{
    @SerializedName("user")
    @Expose
    public LoginUser user;
    @SerializedName("token")
    @Expose
    public Token token;
}
