/*
 * Incoming bookings parsed from the "dateList" key into DateList records; null when no list is
 * sent.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.DateList;

import java.util.List;

public class GetIncomingBookResponse extends MelneraBaseResponse{
    @SerializedName("dateList")
    @Expose
    public List<DateList> dateList = null;
}
