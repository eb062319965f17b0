/*
 * Gson maps the reply's result object onto Result, whose getters hand back the trip's times,
 * vehicle number and distance exactly as the server sent them, all as strings.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the details of a type one trip.
 */
public class TripTypeOneDetail extends Common {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result {

        @SerializedName("trip_start_time")
        @Expose
        private String tripStartTime;
        @SerializedName("trip_end_time")
        @Expose
        private String tripEndTime;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        /**
         * Kept as a String, so any arithmetic on it needs parsing first; it is null if the key is
         * missing.
         */
        @SerializedName("trip_kms")
        @Expose
        private String tripKms;

        public String getTripStartTime() {
            return tripStartTime;
        }

        public String getTripEndTime() {
            return tripEndTime;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getTripKms() {
            return tripKms;
        }
    }
}
