/*
 * Holds the fan-zone count from the "countFanzone" key; as a plain int it reads 0 when the key is
 * absent.
 */
package com.melnera.dating.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountFanZoneResponse extends MelneraBaseResponse {
    @SerializedName("countFanzone")
    @Expose
    public int countFanzone;
}
