/*
 * Favourite users parsed from the "users" key, also Parcelable so the result can be handed between
 * Android components. The Parcel constructor and writeToParcel must agree on the order: typed User
 * list first, then the inherited code, status and message. CREATOR delegates to that constructor.
 */
package com.melnera.dating.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.User;

import java.util.List;

public class GetFavouriteListResponse extends MelneraBaseResponse implements Parcelable{
    @SerializedName("users")
    @Expose
    public List<User> users = null;

    /**
     * createTypedArrayList pairs with writeTypedList and uses User.CREATOR to rebuild each entry;
     * a null list returns as null.
     */
    protected GetFavouriteListResponse(Parcel in) {
        this.users = in.createTypedArrayList(User.CREATOR);
        this.code = in.readInt();
        this.status = in.readInt();
        this.message = in.readString();
    }

    /**
     * No-argument constructor used when the object is built without a Parcel; users starts null
     * until filled.
     */
    public GetFavouriteListResponse(){

    }

    public static final Parcelable.Creator<GetFavouriteListResponse> CREATOR = new Parcelable.Creator<GetFavouriteListResponse>() {
        @Override
        public GetFavouriteListResponse createFromParcel(Parcel source) {
            return new GetFavouriteListResponse(source);
        }

        @Override
        public GetFavouriteListResponse[] newArray(int size) {
            return new GetFavouriteListResponse[size];
        }
    };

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
