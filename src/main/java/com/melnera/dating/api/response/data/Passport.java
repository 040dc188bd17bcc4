/*
 * Parcelable pair of code and place strings, also filled from JSON by Gson.
 */
package com.melnera.dating.api.response.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Passport implements Parcelable {

    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("place")
    @Expose
    public String place;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.place);
    }

    public Passport() {
    }

    protected Passport(Parcel in) {
        this.code = in.readString();
        this.place = in.readString();
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<Passport> CREATOR = new Parcelable.Creator<Passport>() {
        @Override
        public Passport createFromParcel(Parcel source) {
            return new Passport(source);
        }

        @Override
        public Passport[] newArray(int size) {
            return new Passport[size];
        }
    };
}
