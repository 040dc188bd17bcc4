/*
 * One page of notifications: the "rows" key fills notificationDataList, while offset and count are
 * boxed Integers that stay null when the server omits them.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.NotificationData;

import java.util.List;

public class GetNotificationResponse extends MelneraBaseResponse {
    @SerializedName("rows")
    @Expose
    public List<NotificationData> notificationDataList = null;
    @SerializedName("offset")
    @Expose
    public Integer offset;
    @SerializedName("count")
    @Expose
    public Integer count;

}
