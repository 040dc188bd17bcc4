package com.melnera.dating.api.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the "accessToken" value from a JSON response. It is null if the key is absent.
 */
public class Token {
    @SerializedName("accessToken")
    @Expose
    public String accessToken;
}
