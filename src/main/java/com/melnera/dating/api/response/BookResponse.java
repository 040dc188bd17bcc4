/*
 * Wraps the single Date sent under the "date" key, beside the inherited base response fields.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melnera.dating.api.response.data.Date;

public class BookResponse extends MelneraBaseResponse{
    @SerializedName("date")
    @Expose
    public Date date;
}
