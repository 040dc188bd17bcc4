/*
 * Fuller booking record than Date, adding the accepting and denying messages, lastModified and the
 * "__v" value, with "_id" mapped to id; all times stay as strings.
 */
package com.melnera.dating.api.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateList {
    @SerializedName("to")
    @Expose
    public String to;
    @SerializedName("denyingMessage")
    @Expose
    public String denyingMessage;
    @SerializedName("datetime")
    @Expose
    public String datetime;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("acceptingMessage")
    @Expose
    public String acceptingMessage;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("from")
    @Expose
    public String from;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("_id")
    @Expose
    public String id;
    /**
     * Boxed so an absent "__v" leaves null instead of 0.
     */
    @SerializedName("__v")
    @Expose
    public Integer v;
    @SerializedName("lastModified")
    @Expose
    public String lastModified;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;

}
