/*
 * Logged-in user profile parsed by Gson, plus two fields without Gson annotations: a password and
 * a City derived from the address. The Parcel constructor reads every annotated field and then
 * password in the same order writeToParcel writes them, using readValue for the boxed Integers and
 * createStringArrayList for the four lists so nulls survive. city is never parcelled, so a rebuilt
 * instance starts at City.HCM until checkCurrentCity runs again.
 */
package com.melnera.dating.api.response.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.bean.City;

import java.util.List;

public class LoginUser implements Parcelable {
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("active")
    @Expose
    public Integer active;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("avatarPath")
    @Expose
    public String avatarPath;
    @SerializedName("__v")
    @Expose
    public Integer v;
    @SerializedName("company")
    @Expose
    public String company;
    @SerializedName("favouriteQuotations")
    @Expose
    public String favouriteQuotations;
    @SerializedName("highestEducationLevel")
    @Expose
    public String highestEducationLevel;
    @SerializedName("hobby")
    @Expose
    public String hobby;
    @SerializedName("latestCollege")
    @Expose
    public String latestCollege;
    @SerializedName("maritalStatus")
    @Expose
    public String maritalStatus;
    @SerializedName("position")
    @Expose
    public String position;
    @SerializedName("rating")
    @Expose
    public Integer rating;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("otherInfo")
    @Expose
    public String otherInfo;
    @SerializedName("favoriteList")
    @Expose
    public List<String> favoriteList = null;
    @SerializedName("seenNotiList")
    @Expose
    public List<String> seenNotiList = null;
    @SerializedName("interestingRelationship")
    @Expose
    public List<String> interestingRelationship = null;
    @SerializedName("imagePathList")
    @Expose
    public List<String> imagePathList = null;

    /**
     * No Gson annotations; set by the two-argument constructor and carried through the parcel as
     * the last string.
     */
    public String password;
    /**
     * Defaults to HCM; within this class only checkCurrentCity reassigns it, and it is left out of
     * the parcel.
     */
    public City city = City.HCM;

    /**
     * Field order here must match writeToParcel one for one; active, v and rating use readValue so
     * null Integers come back as null.
     */
    protected LoginUser(Parcel in) {
        this.id = in.readString();
        this.active = (Integer) in.readValue(Integer.class.getClassLoader());
        this.address = in.readString();
        this.gender = in.readString();
        this.dob = in.readString();
        this.name = in.readString();
        this.username = in.readString();
        this.avatarPath = in.readString();
        this.v = (Integer) in.readValue(Integer.class.getClassLoader());
        this.company = in.readString();
        this.favouriteQuotations = in.readString();
        this.highestEducationLevel = in.readString();
        this.hobby = in.readString();
        this.latestCollege = in.readString();
        this.maritalStatus = in.readString();
        this.position = in.readString();
        this.rating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdDate = in.readString();
        this.otherInfo = in.readString();
        this.favoriteList = in.createStringArrayList();
        this.seenNotiList = in.createStringArrayList();
        this.interestingRelationship = in.createStringArrayList();
        this.imagePathList = in.createStringArrayList();
        this.password = in.readString();
    }

    public static final Creator<LoginUser> CREATOR = new Creator<LoginUser>() {
        @Override
        public LoginUser createFromParcel(Parcel source) {
            return new LoginUser(source);
        }

        @Override
        public LoginUser[] newArray(int size) {
            return new LoginUser[size];

        }
    };

    /**
     * Builds a sparse instance holding just the credentials; every other field stays null and city
     * stays HCM, and this class declares no no-argument constructor.
     */
    public LoginUser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Stores the given list reference as-is, without copying, so later changes to that list show
     * here.
     */
    public void setFavoriteList(List<String> favoriteList){
        this.favoriteList = favoriteList;
    }

    /**
     * Lowercases the address and tests for the HCM name before the HN name, so an address
     * containing both picks HCM; a null, empty or unmatched address also falls back to HCM. For
     * example, a null address skips both checks and sets HCM directly.
     */
    public void checkCurrentCity(){
        if (address != null && !address.isEmpty()){
            if (address.toLowerCase().contains(City.HCM.getName()))
                this.city = City.HCM;
            else if (address.toLowerCase().contains(City.HN.getName()))
                this.city = City.HN;
            else
                this.city = City.HCM;
        }else
            this.city = City.HCM;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeValue(this.active);
        dest.writeString(this.address);
        dest.writeString(this.gender);
        dest.writeString(this.dob);
        dest.writeString(this.name);
        dest.writeString(this.username);
        dest.writeString(this.avatarPath);
        dest.writeValue(this.v);
        dest.writeString(this.company);
        dest.writeString(this.favouriteQuotations);
        dest.writeString(this.highestEducationLevel);
        dest.writeString(this.hobby);
        dest.writeString(this.latestCollege);
        dest.writeString(this.maritalStatus);
        dest.writeString(this.position);
        dest.writeValue(this.rating);
        dest.writeString(this.createdDate);
        dest.writeString(this.otherInfo);
        dest.writeStringList(this.favoriteList);
        dest.writeStringList(this.seenNotiList);
        dest.writeStringList(this.interestingRelationship);
        dest.writeStringList(this.imagePathList);
        // password is written last, after the four string lists, and the Parcel constructor reads
        // it last too.
        dest.writeString(this.password);
    }


}
