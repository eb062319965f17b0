/*
 * Gson maps the result object onto Result, which carries the same trip fields as
 * TripTypeOneDetail's Result plus an employees list. Each Employee records one pickup, drop or
 * no-show with its time and address. It has no id, status or setter, unlike the Employee in
 * TripTypeTwo.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the details of a type two or three trip, with each employee's pickup or drop.
 */
public class TripTypeTwoDetail extends Common {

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
        @SerializedName("trip_kms")
        @Expose
        private String tripKms;
        /**
         * Null when the reply has no employees key.
         */
        @SerializedName("employees")
        @Expose
        private List<Employee> employees = null;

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

        public List<Employee> getEmployees() {
            return employees;
        }

        /**
         * A separate class from TripTypeTwo.Result.Employee despite the shared name, so one cannot
         * be passed where the other is expected.
         */
        public class Employee {

            @SerializedName("name")
            @Expose
            private String name;
            /**
             * Kept as the server's string, so any date handling must parse it.
             */
            @SerializedName("track_datetime")
            @Expose
            private String trackDatetime;
            @SerializedName("address")
            @Expose
            private String address;
            /**
             * "Drop", "No Show", or else a pickup.
             */
            @SerializedName("type")
            @Expose
            private String type;

            public String getName() {
                return name;
            }

            public String getTrackDatetime() {
                return trackDatetime;
            }

            public String getAddress() {
                return address;
            }

            public String getType() {
                return type;
            }
        }
    }
}
