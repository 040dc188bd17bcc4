/*
 * Gson reply for a hangout list: the base reply fields plus the page's rows, left null when the
 * reply has no rows key.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.Hangout;

import java.util.List;

public class GetHangoutResponse extends MelneraBaseResponse {
    /**
     * One page of hangouts.
     */
    @SerializedName("rows")
    @Expose
    public List<Hangout> hangoutList = null;
}
