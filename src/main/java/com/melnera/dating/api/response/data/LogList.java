/*
 * History log entry parsed from JSON, with a User attached on the side: initUser looks up the
 * relatedUser value through UserUtil and stores the match in user. The entry is Parcelable, and
 * because user is written into the parcel last, a rebuilt entry keeps the looked-up User without
 * calling initUser again.
 */
package com.melnera.dating.api.response.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.util.UserUtil;

public class LogList implements Parcelable {
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("isRead")
    @Expose
    public boolean isRead;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("relatedUser")
    @Expose
    public String relatedUser;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Carries no Gson annotations; initUser fills it from relatedUser.
     */
    public User user;

    /**
     * Any exception from the lookup is printed and swallowed, leaving user unchanged.
     */
    public void initUser(){
        try {
            user = UserUtil.getUserFromAll(relatedUser);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeString(this.relatedUser);
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeParcelable(this.user, flags);
    }

    public LogList() {
    }

    protected LogList(Parcel in) {
        this.content = in.readString();
        this.isRead = in.readByte() != 0;
        this.date = in.readString();
        this.relatedUser = in.readString();
        this.title = in.readString();
        this.id = in.readString();
        // readParcelable needs User's class loader to rebuild the nested object; a user written as
        // null by writeParcelable reads back as null.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<LogList> CREATOR = new Parcelable.Creator<LogList>() {
        @Override
        public LogList createFromParcel(Parcel source) {
            return new LogList(source);
        }

        @Override
        public LogList[] newArray(int size) {
            return new LogList[size];
        }
    };
}
