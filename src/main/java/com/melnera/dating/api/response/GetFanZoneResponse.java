/*
 * Fan-zone user list parsed from the "users" key and made Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor handle the list, then the inherited
 * code, status and message, in the same order. CREATOR rebuilds instances through that
 * constructor, so changing one side without the other shifts every later field.
 */
package com.melnera.dating.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.User;

import java.util.List;

public class GetFanZoneResponse extends MelneraBaseResponse implements Parcelable {
    @SerializedName("users")
    @Expose
    public List<User> users = null;

    public static final Parcelable.Creator<GetFanZoneResponse> CREATOR = new Parcelable.Creator<GetFanZoneResponse>() {
        @Override
        public GetFanZoneResponse createFromParcel(Parcel source) {
            return new GetFanZoneResponse(source);
        }

        @Override
        public GetFanZoneResponse[] newArray(int size) {
            return new GetFanZoneResponse[size];
        }
    };

    public GetFanZoneResponse(){

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a users list written as null
     * comes back as null.
     */
    protected GetFanZoneResponse(Parcel in) {
        this.users = in.createTypedArrayList(User.CREATOR);
        this.code = in.readInt();
        this.status = in.readInt();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.users);
        dest.writeInt(this.code);
        dest.writeInt(this.status);
        dest.writeString(this.message);
    }
}
