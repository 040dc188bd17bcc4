/*
 * Holds the string entries listed under "seenNotiList", or null when the key is absent.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSeenNotificationListResponse extends MelneraBaseResponse{
    @SerializedName("seenNotiList")
    @Expose
    public List<String> seenNotiList = null;

}
