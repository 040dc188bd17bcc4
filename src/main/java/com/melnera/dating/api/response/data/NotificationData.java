/*
 * Gson-mapped notification record with two client-side additions: whether its id appears in
 * MyApp's seen list, and which user, if any, it concerns. initSeen must run after the id is filled
 * in and after the seen list is loaded; until then isSeen stays false.
 */
package com.melnera.dating.api.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.NotificationType;
import com.melnera.dating.util.UserUtil;

public class NotificationData {
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("content")
    @Expose
    public String content;

    /**
     * Computed locally by initSeen rather than read from JSON; false until that call.
     */
    public boolean isSeen;
    public NotificationType notificationType = NotificationType.NOTIFICATION;
    public User user;

    public void initSeen() {
        isSeen = checkSeen(id);
    }

    /**
     * Linear scan of the seen ids, so a null id never matches and yields false.
     */
    private boolean checkSeen(String id) {
        if (MyApp.getInstance().listSeenNotificationData == null) return false;
        for (String seenID : MyApp.getInstance().listSeenNotificationData) {
            if (seenID.equals(id)) return true;
        }
        return false;
    }

    /**
     * The type becomes NEW_MEM only when a user is found. On a miss, user becomes null and the
     * type is unchanged. On an exception, both the previous user and the previous type are kept.
     */
    public void updateUser(String userID) {
        try {
            user = UserUtil.getNewestUserFromAll(userID);
            if (user != null) {
                notificationType = NotificationType.NEW_MEM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
