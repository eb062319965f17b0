/*
 * Represents a trip list reply: a success flag and a list of trips. Each trip has identifiers, a
 * date-time string, a status string, a vehicle number and a nested settings object. Gson fills the
 * tree from JSON by key; callers read getResult(), then call getTripSettings() on each trip for
 * the hour limits and inspection setting. No field is parsed or checked, so dates and statuses
 * arrive as raw strings.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripList {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Stays null when the reply has no "result" key; an empty array gives an empty list.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public class Result {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("trip_number")
        @Expose
        private String tripNumber;
        /**
         * Kept as the raw string from the reply; any parsing into a date must happen in the
         * caller, using the format the server sends.
         */
        @SerializedName("trip_date_time")
        @Expose
        private String tripDateTime;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;


        /**
         * Null when "trip_settings" is missing, so check for null before calling its getters.
         */
        @SerializedName("trip_settings")
        @Expose
        private TripSettings tripSettings;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTripNumber() {
            return tripNumber;
        }

        public void setTripNumber(String tripNumber) {
            this.tripNumber = tripNumber;
        }

        public String getTripDateTime() {
            return tripDateTime;
        }

        public void setTripDateTime(String tripDateTime) {
            this.tripDateTime = tripDateTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public TripSettings getTripSettings() {
            return tripSettings;
        }

        public void setTripSettings(TripSettings tripSettings) {
            this.tripSettings = tripSettings;
        }


        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        /**
         * TripSettings here carries only the general hour limit, the type-one hour limit and the
         * inspection setting. The other trip list classes declare their own TripSettings with
         * different keys, so a settings object from one is not assignable to another.
         */
        public class TripSettings {

            @SerializedName("max_trip_hr")
            @Expose
            private Integer maxTripHr;
            @SerializedName("max_trip_hr_type_one")
            @Expose
            private Integer maxTripHrTypeOne;
            @SerializedName("vehicle_inspection")
            @Expose
            private Integer vehicleInspection;

            public Integer getVehicleInspection() {
                return vehicleInspection;
            }

            public void setVehicleInspection(Integer vehicleInspection) {
                this.vehicleInspection = vehicleInspection;
            }

            public Integer getMaxTripHrTypeOne() {
                return maxTripHrTypeOne;
            }

            public void setMaxTripHrTypeOne(Integer maxTripHrTypeOne) {
                this.maxTripHrTypeOne = maxTripHrTypeOne;
            }

            public Integer getMaxTripHr() {
                return maxTripHr;
            }

            public void setMaxTripHr(Integer maxTripHr) {
                this.maxTripHr = maxTripHr;
            }

        }
    }
}
