/*
 * Stands apart from MelneraBaseResponse, declaring its own boxed code and a list of User parsed
 * from the "user" key, and parcels only those two fields. writeValue and readValue carry the
 * Integer so a null code survives the round trip. The list travels through writeList and readList
 * with User's class loader rather than the typed-list helpers.
 */
package com.melnera.dating.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.User;

import java.util.ArrayList;
import java.util.List;

// user info

public class UserResponse implements Parcelable {

    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("user")
    @Expose
    public List<User> user = null;

    protected UserResponse(Parcel in) {
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills a list it is given, so a fresh ArrayList must be in place before the
        // call.
        this.user = new ArrayList<>();
        in.readList(this.user, User.class.getClassLoader());
    }

    public UserResponse() {

    }

    public static final Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
        @Override
        public UserResponse createFromParcel(Parcel source) {
            return new UserResponse(source);
        }

        @Override
        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.code);
        dest.writeList(this.user);
    }
}
