/*
 * Gson model of a hangout record. Dates and times arrive and stay as raw strings, and the list
 * fields stay null when the JSON omits them.
 */
package com.melnera.dating.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HangoutBean {
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("avatarPath")
    @Expose
    public String avatarPath;
    @SerializedName("hangoutUrl")
    @Expose
    public String hangoutUrl;
    @SerializedName("hangoutDate")
    @Expose
    public String hangoutDate;
    @SerializedName("hangoutTime")
    @Expose
    public String hangoutTime;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("likeList")
    @Expose
    public List<String> likeList = null;
    @SerializedName("imagePathList")
    @Expose
    public List<String> imagePathList = null;
    /**
     * Mapped from the JSON key "__v"; boxed, so it is null when absent.
     */
    @SerializedName("__v")
    @Expose
    public Integer v;
}
