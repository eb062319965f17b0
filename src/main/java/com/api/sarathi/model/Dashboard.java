/*
 * Models a dashboard reply as nested Gson-mapped objects. The outer object carries a success flag
 * and one Result, and Result carries three per-trip-type count blocks plus a vehicle total. Data
 * comes in only through deserialization and goes out only through getters, so callers call
 * getResult(), then getTripTypeOne/Two/Three(), then each count getter. A missing JSON object or
 * key leaves that reference null, so each level needs a null check. The three trip-type classes
 * are separate types with identical keys.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dashboard {
    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Result is a single object here, not a list as in the trip list replies; when the "result"
     * key is absent, getResult returns null.
     */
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

    /**
     * Result is a non-static inner class, so code that builds one with new needs an enclosing
     * Dashboard instance, as in dashboard.new Result().
     */
    public class Result {

        @SerializedName("trip_type_one")
        @Expose
        private TripTypeOne tripTypeOne;
        @SerializedName("trip_type_two")
        @Expose
        private TripTypeTwo tripTypeTwo;
        @SerializedName("trip_type_three")
        @Expose
        private TripTypeThree tripTypeThree;
        /**
         * totalVehicles sits beside the trip blocks rather than inside any of them, so it is read
         * straight from Result.
         */
        @SerializedName("total_vehicles")
        @Expose
        private Integer totalVehicles;

        public TripTypeOne getTripTypeOne() {
            return tripTypeOne;
        }

        public void setTripTypeOne(TripTypeOne tripTypeOne) {
            this.tripTypeOne = tripTypeOne;
        }

        public TripTypeTwo getTripTypeTwo() {
            return tripTypeTwo;
        }

        public void setTripTypeTwo(TripTypeTwo tripTypeTwo) {
            this.tripTypeTwo = tripTypeTwo;
        }

        public TripTypeThree getTripTypeThree() {
            return tripTypeThree;
        }

        public void setTripTypeThree(TripTypeThree tripTypeThree) {
            this.tripTypeThree = tripTypeThree;
        }

        public Integer getTotalVehicles() {
            return totalVehicles;
        }

        public void setTotalVehicles(Integer totalVehicles) {
            this.totalVehicles = totalVehicles;
        }

        /**
         * TripTypeOne reads the "trip_type_one" object. Its three counts are independent fields,
         * and nothing here keeps accepted plus pending equal to allocated, so read each one from
         * the reply.
         */
        public class TripTypeOne {

            /**
             * Counts are Integers, so a block like {"total_allocated_trip":5} gives 5 from this
             * getter and null from the other two.
             */
            @SerializedName("total_allocated_trip")
            @Expose
            private Integer totalAllocatedTrip;
            @SerializedName("total_accept_trip")
            @Expose
            private Integer totalAcceptTrip;
            @SerializedName("total_pending_trip")
            @Expose
            private Integer totalPendingTrip;

            public Integer getTotalAllocatedTrip() {
                return totalAllocatedTrip;
            }

            public void setTotalAllocatedTrip(Integer totalAllocatedTrip) {
                this.totalAllocatedTrip = totalAllocatedTrip;
            }

            public Integer getTotalAcceptTrip() {
                return totalAcceptTrip;
            }

            public void setTotalAcceptTrip(Integer totalAcceptTrip) {
                this.totalAcceptTrip = totalAcceptTrip;
            }

            public Integer getTotalPendingTrip() {
                return totalPendingTrip;
            }

            public void setTotalPendingTrip(Integer totalPendingTrip) {
                this.totalPendingTrip = totalPendingTrip;
            }

        }

        /**
         * TripTypeThree uses the same three key names as the other blocks; which block a count
         * lands in depends only on the enclosing key, "trip_type_three".
         */
        public class TripTypeThree {

            @SerializedName("total_allocated_trip")
            @Expose
            private Integer totalAllocatedTrip;
            @SerializedName("total_accept_trip")
            @Expose
            private Integer totalAcceptTrip;
            @SerializedName("total_pending_trip")
            @Expose
            private Integer totalPendingTrip;

            public Integer getTotalAllocatedTrip() {
                return totalAllocatedTrip;
            }

            public void setTotalAllocatedTrip(Integer totalAllocatedTrip) {
                this.totalAllocatedTrip = totalAllocatedTrip;
            }

            public Integer getTotalAcceptTrip() {
                return totalAcceptTrip;
            }

            public void setTotalAcceptTrip(Integer totalAcceptTrip) {
                this.totalAcceptTrip = totalAcceptTrip;
            }

            public Integer getTotalPendingTrip() {
                return totalPendingTrip;
            }

            public void setTotalPendingTrip(Integer totalPendingTrip) {
                this.totalPendingTrip = totalPendingTrip;
            }

        }

        /**
         * TripTypeTwo is declared after TripTypeThree but maps the "trip_type_two" object;
         * declaration order has no effect on Gson's key matching.
         */
        public class TripTypeTwo {

            @SerializedName("total_allocated_trip")
            @Expose
            private Integer totalAllocatedTrip;
            @SerializedName("total_accept_trip")
            @Expose
            private Integer totalAcceptTrip;
            @SerializedName("total_pending_trip")
            @Expose
            private Integer totalPendingTrip;

            public Integer getTotalAllocatedTrip() {
                return totalAllocatedTrip;
            }

            public void setTotalAllocatedTrip(Integer totalAllocatedTrip) {
                this.totalAllocatedTrip = totalAllocatedTrip;
            }

            public Integer getTotalAcceptTrip() {
                return totalAcceptTrip;
            }

            public void setTotalAcceptTrip(Integer totalAcceptTrip) {
                this.totalAcceptTrip = totalAcceptTrip;
            }

            public Integer getTotalPendingTrip() {
                return totalPendingTrip;
            }

            public void setTotalPendingTrip(Integer totalPendingTrip) {
                this.totalPendingTrip = totalPendingTrip;
            }

        }

    }
}
