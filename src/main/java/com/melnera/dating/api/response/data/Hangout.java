/*
 * Hangout record parsed by Gson and carried between Android components as a Parcelable.
 * writeToParcel emits the eleven string fields, the "__v" value, the two string lists and the
 * favourite flag, and the Parcel constructor reads them back in exactly that order. Adding or
 * moving a field means changing both sides together, or every later value is read into the wrong
 * field.
 */
package com.melnera.dating.api.response.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Hangout implements Parcelable {
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("hangoutUrl")
    @Expose
    public String hangoutUrl;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("hangoutTime")
    @Expose
    public String hangoutTime;
    @SerializedName("hangoutDate")
    @Expose
    public String hangoutDate;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("avatarPath")
    @Expose
    public String avatarPath;
    @SerializedName("__v")
    @Expose
    public Integer v;
    @SerializedName("likeList")
    @Expose
    public List<String> likeList = null;
    @SerializedName("imagePathList")
    @Expose
    public List<String> imagePathList = null;

    public boolean isUserFavourited;

    public Hangout() {
    }

    /**
     * Each read must line up with the matching write in writeToParcel, starting with id and ending
     * with the flag byte.
     */
    protected Hangout(Parcel in) {
        this.id = in.readString();
        this.createdDate = in.readString();
        this.hangoutUrl = in.readString();
        this.address = in.readString();
        this.content = in.readString();
        this.location = in.readString();
        this.hangoutTime = in.readString();
        this.hangoutDate = in.readString();
        this.category = in.readString();
        this.name = in.readString();
        this.avatarPath = in.readString();
        // readValue pairs with writeValue, so a null "__v" comes back as null rather than failing
        // on unboxing.
        this.v = (Integer) in.readValue(Integer.class.getClassLoader());
        // createStringArrayList matches writeStringList; a list written as null returns as null,
        // not empty.
        this.likeList = in.createStringArrayList();
        this.imagePathList = in.createStringArrayList();
        // Any nonzero byte means true; writeToParcel only writes 1 or 0.
        this.isUserFavourited = in.readByte() != 0;
    }

    public static final Creator<Hangout> CREATOR = new Creator<Hangout>() {
        @Override
        public Hangout createFromParcel(Parcel source) {
            return new Hangout(source);
        }

        @Override
        public Hangout[] newArray(int size) {
            return new Hangout[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.createdDate);
        dest.writeString(this.hangoutUrl);
        dest.writeString(this.address);
        dest.writeString(this.content);
        dest.writeString(this.location);
        dest.writeString(this.hangoutTime);
        dest.writeString(this.hangoutDate);
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.avatarPath);
        // writeValue is used instead of writeInt because v is a boxed Integer that may be null.
        dest.writeValue(this.v);
        dest.writeStringList(this.likeList);
        dest.writeStringList(this.imagePathList);
        dest.writeByte(this.isUserFavourited ? (byte) 1 : (byte) 0);
    }
}
