/*
 * Gson-mapped member profile extended with two local flags, isLike and isNew, and made Parcelable
 * so it can travel between Android components. Two copy constructors build instances from a
 * LoginUser or from another User. Both share the imagePathList reference rather than copying the
 * list. The parcel writer and the Parcel constructor must list fields in the same order.
 */
package com.melnera.dating.api.response.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User implements Parcelable {
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("avatarPath")
    @Expose
    public String avatarPath;
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("highestEducationLevel")
    @Expose
    public String highestEducationLevel;
    @SerializedName("latestCollege")
    @Expose
    public String latestCollege;
    @SerializedName("company")
    @Expose
    public String company;
    @SerializedName("position")
    @Expose
    public String position;
    @SerializedName("maritalStatus")
    @Expose
    public String maritalStatus;
    @SerializedName("hobby")
    @Expose
    public String hobby;
    @SerializedName("favouriteQuotations")
    @Expose
    public String favouriteQuotations;
    /**
     * Boxed so an absent rating stays null; writeValue keeps that null across parcelling.
     */
    @SerializedName("rating")
    @Expose
    public Integer rating;
    @SerializedName("otherInfo")
    @Expose
    public String otherInfo;
    @SerializedName("imagePathList")
    @Expose
    public List<String> imagePathList = null;

    public boolean isLike;
    public boolean isNew;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.avatarPath);
        dest.writeString(this.dob);
        dest.writeString(this.createdDate);
        dest.writeString(this.gender);
        dest.writeString(this.address);
        dest.writeString(this.highestEducationLevel);
        dest.writeString(this.latestCollege);
        dest.writeString(this.company);
        dest.writeString(this.position);
        dest.writeString(this.maritalStatus);
        dest.writeString(this.hobby);
        dest.writeString(this.favouriteQuotations);
        // writeValue records a type tag before the value, so both null and an Integer round-trip;
        // readValue below relies on that tag.
        dest.writeValue(this.rating);
        dest.writeString(this.otherInfo);
        // A null list is accepted here, and createStringArrayList then returns null, so a missing
        // image list stays null after unparcelling.
        dest.writeStringList(this.imagePathList);
        // Booleans are stored as a 1 or 0 byte; any nonzero byte reads back as true.
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    }

    protected User(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.name = in.readString();
        this.avatarPath = in.readString();
        this.dob = in.readString();
        this.createdDate = in.readString();
        this.gender = in.readString();
        this.address = in.readString();
        this.highestEducationLevel = in.readString();
        this.latestCollege = in.readString();
        this.company = in.readString();
        this.position = in.readString();
        this.maritalStatus = in.readString();
        this.hobby = in.readString();
        this.favouriteQuotations = in.readString();
        // Integer's class loader lets readValue resolve the boxed type; the cast yields null when
        // null was written.
        this.rating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.otherInfo = in.readString();
        // Yields a fresh ArrayList, or null, rather than the list object that was written.
        this.imagePathList = in.createStringArrayList();
        this.isLike = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
    }

    /**
     * Copies the profile fields of the logged-in user. createdDate, isLike and isNew are not taken
     * from it and keep their defaults (null, false, false). The image list is shared with the
     * source, so edits to it show in both.
     */
    public User(LoginUser user) {
        this.id = user.id;
        this.gender = user.gender;
        this.dob = user.dob;
        this.name = user.name;
        this.username = user.username;
        this.avatarPath = user.avatarPath;
        this.company = user.company;
        this.highestEducationLevel = user.highestEducationLevel;
        this.hobby = user.hobby;
        this.latestCollege = user.latestCollege;
        this.maritalStatus = user.maritalStatus;
        this.favouriteQuotations = user.favouriteQuotations;
        this.position = user.position;
        this.rating = user.rating;
        this.address = user.address;
        this.otherInfo = user.otherInfo;
        this.imagePathList = user.imagePathList;
    }

    /**
     * Shallow copy: imagePathList is the same list object, and createdDate is not copied and stays
     * null.
     */
    public User(User user) {
        this.id = user.id;
        this.gender = user.gender;
        this.dob = user.dob;
        this.name = user.name;
        this.username = user.username;
        this.avatarPath = user.avatarPath;
        this.company = user.company;
        this.highestEducationLevel = user.highestEducationLevel;
        this.hobby = user.hobby;
        this.latestCollege = user.latestCollege;
        this.maritalStatus = user.maritalStatus;
        this.favouriteQuotations = user.favouriteQuotations;
        this.position = user.position;
        this.rating = user.rating;
        this.address = user.address;
        this.otherInfo = user.otherInfo;
        this.imagePathList = user.imagePathList;
        this.isLike = user.isLike;
        this.isNew = user.isNew;
    }

    /**
     * Entry point Android uses to unparcel Users and allocate User arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

}
