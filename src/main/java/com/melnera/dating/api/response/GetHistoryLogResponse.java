/*
 * Holds the history log entries from the "logList" key; the list stays null when the key is
 * missing.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.LogList;

import java.util.List;

public class GetHistoryLogResponse extends MelneraBaseResponse {
    @SerializedName("logList")
    @Expose
    public List<LogList> logList = null;

}
