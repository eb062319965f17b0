/*
 * Represents the reply listing trips of a second type. Each trip carries the trip list fields plus
 * a trip_type string, a list of address strings, and a TripSettings with a time window and OTP and
 * auto-end settings. Gson fills the objects by key; callers take getResult(), then call
 * getAddress() and getTripSettings() on each trip. Nothing is parsed, ordered or validated here,
 * and an absent key leaves its field null.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripListTypeTwo {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Null when "result" is missing and empty for an empty array, so check both before reading the
     * first trip.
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
        @SerializedName("trip_date_time")
        @Expose
        private String tripDateTime;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * tripType is the raw string from the reply, so match it exactly as the server sends it.
         */
        @SerializedName("trip_type")
        @Expose
        private String tripType;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        @SerializedName("trip_settings")
        @Expose
        private TripSettings tripSettings;
        /**
         * address is a list of plain strings in the order of the JSON array, so ["A","B"] gives
         * get(0) equal to "A"; null when the key is absent.
         */
        @SerializedName("address")
        @Expose
        private List<String> address = null;

        /**
         * Each getter returns the field as stored, with null for any key the reply left out.
         */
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

        public String getTripType() {
            return tripType;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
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
         * Returns the stored list itself, so edits made through it change this Result.
         */
        public List<String> getAddress() {
            return address;
        }

        public void setAddress(List<String> address) {
            this.address = address;
        }

        /**
         * TripSettings here is a separate inner class from the same-named ones in TripList and
         * TripListTypeThree, and it adds a from/to time pair beside both general and type-two
         * keys.
         */
        public class TripSettings {

            @SerializedName("max_trip_hr")
            @Expose
            private Integer maxTripHr;
            /**
             * fromTimeTripTwo and toTimeTripTwo are kept as strings; nothing here parses them or
             * checks that one comes before the other.
             */
            @SerializedName("from_time_trip_two")
            @Expose
            private String fromTimeTripTwo;
            @SerializedName("to_time_trip_two")
            @Expose
            private String toTimeTripTwo;
            /**
             * tripOtpVerify is the general key and tripOtpVerifyTypeTwo below is the type-two key;
             * both are read independently and can differ.
             */
            @SerializedName("trip_otp_verify")
            @Expose
            private Integer tripOtpVerify;
            /**
             * tripEndAuto and tripEndAutoInputLastOtpTypeTwo map distinct keys, and the class sets
             * neither from the other.
             */
            @SerializedName("trip_end_auto")
            @Expose
            private Integer tripEndAuto;
            @SerializedName("trip_otp_verify_type_two")
            @Expose
            private Integer tripOtpVerifyTypeTwo;
            /**
             * maxTripHr and maxTripHrTypeTwo both exist, and nothing here selects one, so the
             * caller decides which limit applies to a trip.
             */
            @SerializedName("max_trip_hr_type_two")
            @Expose
            private Integer maxTripHrTypeTwo;
            @SerializedName("trip_end_auto_input_last_otp_type_two")
            @Expose
            private Integer tripEndAutoInputLastOtpTypeTwo;
            /**
             * These flags are Integers, so a check like getVerifyOtpSecondTripTypeTwo() == 1
             * throws NullPointerException when the key was absent.
             */
            @SerializedName("send_otp_all_when_start_trip_type_two")
            @Expose
            private Integer sendOtpAllWhenStartTripTypeTwo;
            @SerializedName("verify_otp_second_trip_type_two")
            @Expose
            private Integer verifyOtpSecondTripTypeTwo;
            @SerializedName("trip_without_guard_auth_type_two")
            @Expose
            private Integer tripWithoutGuardAuthTypeTwo;

            public Integer getTripOtpVerifyTypeTwo() {
                return tripOtpVerifyTypeTwo;
            }

            public void setTripOtpVerifyTypeTwo(Integer tripOtpVerifyTypeTwo) {
                this.tripOtpVerifyTypeTwo = tripOtpVerifyTypeTwo;
            }

            public Integer getMaxTripHrTypeTwo() {
                return maxTripHrTypeTwo;
            }

            public void setMaxTripHrTypeTwo(Integer maxTripHrTypeTwo) {
                this.maxTripHrTypeTwo = maxTripHrTypeTwo;
            }

            public Integer getTripEndAutoInputLastOtpTypeTwo() {
                return tripEndAutoInputLastOtpTypeTwo;
            }

            public void setTripEndAutoInputLastOtpTypeTwo(Integer tripEndAutoInputLastOtpTypeTwo) {
                this.tripEndAutoInputLastOtpTypeTwo = tripEndAutoInputLastOtpTypeTwo;
            }

            public Integer getSendOtpAllWhenStartTripTypeTwo() {
                return sendOtpAllWhenStartTripTypeTwo;
            }

            public void setSendOtpAllWhenStartTripTypeTwo(Integer sendOtpAllWhenStartTripTypeTwo) {
                this.sendOtpAllWhenStartTripTypeTwo = sendOtpAllWhenStartTripTypeTwo;
            }

            public Integer getVerifyOtpSecondTripTypeTwo() {
                return verifyOtpSecondTripTypeTwo;
            }

            public void setVerifyOtpSecondTripTypeTwo(Integer verifyOtpSecondTripTypeTwo) {
                this.verifyOtpSecondTripTypeTwo = verifyOtpSecondTripTypeTwo;
            }

            public Integer getTripWithoutGuardAuthTypeTwo() {
                return tripWithoutGuardAuthTypeTwo;
            }

            public void setTripWithoutGuardAuthTypeTwo(Integer tripWithoutGuardAuthTypeTwo) {
                this.tripWithoutGuardAuthTypeTwo = tripWithoutGuardAuthTypeTwo;
            }

            /**
             * The time-pair accessors come after the type-two flags and before the general ones;
             * Gson maps by field, so this ordering can change freely.
             */
            public String getToTimeTripTwo() {
                return toTimeTripTwo;
            }

            public void setToTimeTripTwo(String toTimeTripTwo) {
                this.toTimeTripTwo = toTimeTripTwo;
            }

            public String getFromTimeTripTwo() {
                return fromTimeTripTwo;
            }

            public void setFromTimeTripTwo(String fromTimeTripTwo) {
                this.fromTimeTripTwo = fromTimeTripTwo;
            }

            public Integer getTripOtpVerify() {
                return tripOtpVerify;
            }

            public void setTripOtpVerify(Integer tripOtpVerify) {
                this.tripOtpVerify = tripOtpVerify;
            }

            public Integer getMaxTripHr() {
                return maxTripHr;
            }

            public void setMaxTripHr(Integer maxTripHr) {
                this.maxTripHr = maxTripHr;
            }

            /**
             * Like the other getters, this returns the field without conversion, so callers see
             * exactly the Integer the server sent, or null.
             */
            public Integer getTripEndAuto() {
                return tripEndAuto;
            }

            public void setTripEndAuto(Integer tripEndAuto) {
                this.tripEndAuto = tripEndAuto;
            }

        }
    }
}
