/*
 * A device entry, its id and type parsed from JSON, that can also be written to and rebuilt from a
 * Parcel. writeToParcel writes the id first and then the type, and the Parcel constructor must
 * read them in that same order or the two values swap.
 */
package com.melnera.dating.api.response.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceList implements Parcelable {
    @SerializedName("deviceId")
    @Expose
    public String deviceId;
    @SerializedName("deviceType")
    @Expose
    public String deviceType;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceType);
    }

    public DeviceList() {
    }

    protected DeviceList(Parcel in) {
        // Reads deviceId before deviceType to mirror writeToParcel.
        this.deviceId = in.readString();
        this.deviceType = in.readString();
    }

    public static final Parcelable.Creator<DeviceList> CREATOR = new Parcelable.Creator<DeviceList>() {
        @Override
        public DeviceList createFromParcel(Parcel source) {
            return new DeviceList(source);
        }

        @Override
        public DeviceList[] newArray(int size) {
            return new DeviceList[size];
        }
    };
}
