/*
 * Gson model of a trip-list response: a numeric success code plus a result holding two lists of
 * trips. @SerializedName maps each JSON key onto its field, and @Expose marks the field for a Gson
 * instance that excludes unannotated fields. Result, TripTypeOne and TripTypeTwo are non-static
 * inner classes, so code that builds them by hand needs an enclosing instance (outer.new
 * Result()).
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleTrips {

    /**
     * Boxed Integer, so it is null when the key is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("result")
    @Expose
    private Result result;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public class Result {

        /**
         * Both lists start null and stay null when their key is absent, so callers must null-check
         * before iterating.
         */
        @SerializedName("trip_type_one")
        @Expose
        private List<TripTypeOne> tripTypeOne = null;
        /**
         * Gson matches keys case-sensitively, so the JSON must carry "trip_type_Two" with a
         * capital T for this list to fill.
         */
        @SerializedName("trip_type_Two")
        @Expose
        private List<TripTypeTwo> tripTypeTwo = null;

        public List<TripTypeOne> getTripTypeOne() {
            return tripTypeOne;
        }

        public void setTripTypeOne(List<TripTypeOne> tripTypeOne) {
            this.tripTypeOne = tripTypeOne;
        }

        public List<TripTypeTwo> getTripTypeTwo() {
            return tripTypeTwo;
        }

        public void setTripTypeTwo(List<TripTypeTwo> tripTypeTwo) {
            this.tripTypeTwo = tripTypeTwo;
        }

        /**
         * The same four fields as TripTypeTwo, without trip_type.
         */
        public class TripTypeOne {

            @SerializedName("trip_number")
            @Expose
            private String tripNumber;
            /**
             * Kept as the raw string from the JSON; nothing here parses it into a date.
             */
            @SerializedName("datetime")
            @Expose
            private String datetime;
            @SerializedName("driver")
            @Expose
            private String driver;
            /**
             * Boxed Double, so it is null when absent.
             */
            @SerializedName("trip_km")
            @Expose
            private Double tripKm;

            public String getTripNumber() {
                return tripNumber;
            }

            public void setTripNumber(String tripNumber) {
                this.tripNumber = tripNumber;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public String getDriver() {
                return driver;
            }

            public void setDriver(String driver) {
                this.driver = driver;
            }

            public Double getTripKm() {
                return tripKm;
            }

            public void setTripKm(Double tripKm) {
                this.tripKm = tripKm;
            }

        }

        /**
         * Carries the same fields as TripTypeOne plus a trip_type string.
         */
        public class TripTypeTwo {

            @SerializedName("trip_number")
            @Expose
            private String tripNumber;
            @SerializedName("datetime")
            @Expose
            private String datetime;
            @SerializedName("driver")
            @Expose
            private String driver;
            @SerializedName("trip_km")
            @Expose
            private Double tripKm;
            @SerializedName("trip_type")
            @Expose
            private String tripType;

            public String getTripNumber() {
                return tripNumber;
            }

            public void setTripNumber(String tripNumber) {
                this.tripNumber = tripNumber;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public String getDriver() {
                return driver;
            }

            public void setDriver(String driver) {
                this.driver = driver;
            }

            public Double getTripKm() {
                return tripKm;
            }

            public void setTripKm(Double tripKm) {
                this.tripKm = tripKm;
            }

            public String getTripType() {
                return tripType;
            }

            public void setTripType(String tripType) {
                this.tripType = tripType;
            }

        }

    }

}
