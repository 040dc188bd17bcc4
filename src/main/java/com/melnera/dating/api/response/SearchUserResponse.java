/*
 * User search results parsed from the "users" key and made Parcelable for passing between Android
 * components. writeToParcel writes the typed User list, then the inherited code, status and
 * message, and the Parcel constructor reads them back in that same sequence. CREATOR rebuilds
 * instances through that constructor.
 */
package com.melnera.dating.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.User;

import java.util.List;

public class SearchUserResponse extends MelneraBaseResponse implements Parcelable{
    @SerializedName("users")
    @Expose
    public List<User> users = null;

    /**
     * Mirrors writeToParcel field for field; the list is rebuilt with User.CREATOR and a null list
     * reads back as null.
     */
    protected SearchUserResponse(Parcel in) {
        this.users = in.createTypedArrayList(User.CREATOR);
        this.code = in.readInt();
        this.status = in.readInt();
        this.message = in.readString();
    }

    public SearchUserResponse(){

    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size arrays of them.
     */
    public static final Parcelable.Creator<SearchUserResponse> CREATOR = new Parcelable.Creator<SearchUserResponse>() {
        @Override
        public SearchUserResponse createFromParcel(Parcel source) {
            return new SearchUserResponse(source);
        }

        @Override
        public SearchUserResponse[] newArray(int size) {
            return new SearchUserResponse[size];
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
