/*
 * Wraps the single Hangout object sent under the "hangout" key, alongside the inherited base
 * fields.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.Hangout;

public class LikeHangoutResponse extends MelneraBaseResponse {
    @SerializedName("hangout")
    @Expose
    public Hangout hangout;
}
