package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a trip start or end.
 */
public class TripStartEnd extends Common {

    /**
     * The trip's status after the call; anything but "Start" means the trip has ended.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
