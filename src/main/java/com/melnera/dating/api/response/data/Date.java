/*
 * Booking record parsed by Gson with every field kept as a raw string, including datetime and
 * createdDate, which are not converted to time objects here; the "_id" key maps to id.
 */
package com.melnera.dating.api.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Date {

    @SerializedName("to")
    @Expose
    public String to;
    @SerializedName("datetime")
    @Expose
    public String datetime;
    @SerializedName("content")
    @Expose
    public String content;
    @SerializedName("from")
    @Expose
    public String from;
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;
    @SerializedName("status")
    @Expose
    public String status;

}
