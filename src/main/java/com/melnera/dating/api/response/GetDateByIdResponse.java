/*
 * Carries one date record under the "date" key, parsed into the fuller DateList shape rather than
 * Date.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.DateList;

public class GetDateByIdResponse extends MelneraBaseResponse {
    @SerializedName("date")
    @Expose
    public DateList date;
}
