/*
 * Represents the reply listing trips of a third type. Each trip adds a trip_type string to the
 * fields found in the plain trip list, and its own TripSettings carries OTP and auto-end settings.
 * Gson maps keys to fields; callers take getResult(), then call getTripSettings() on each trip and
 * read the individual Integer flags. Every value stays as sent: flags are Integers, times are
 * strings, and any absent key leaves its field null.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripListTypeThree {

    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Null when "result" is missing, and empty for an empty array, so check both before indexing.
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
         * tripType is a string as received, not an enum, so comparisons must match the server's
         * exact text.
         */
        @SerializedName("trip_type")
        @Expose
        private String tripType;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        /**
         * Nested settings object; null if the trip has no "trip_settings" key.
         */
        @SerializedName("trip_settings")
        @Expose
        private TripSettings tripSettings;

        /**
         * Each Result getter returns the field as stored, so a null id means the reply left out
         * "id".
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

        /**
         * Returns the nested object itself, so changes made through its setters show up for every
         * holder of this Result.
         */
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
         * TripSettings is a separate inner class from the same-named classes in TripList and
         * TripListTypeTwo, and it holds both general keys and keys suffixed for type three.
         */
        public class TripSettings {

            /**
             * maxTripHr and maxTripHrTypeThree are separate keys; nothing here picks one over the
             * other, so the caller decides which limit applies.
             */
            @SerializedName("max_trip_hr")
            @Expose
            private Integer maxTripHr;
            /**
             * tripOtpVerify and tripOtpVerifyTypeThree are read independently, so both can be
             * present with different values.
             */
            @SerializedName("trip_otp_verify")
            @Expose
            private Integer tripOtpVerify;

            @SerializedName("trip_otp_verify_type_three")
            @Expose
            private Integer tripOtpVerifyTypeThree;
            /**
             * tripEndAuto is the general key, while tripEndAutoInputLastOtpTypeThree sits under
             * its own key below; each is read on its own.
             */
            @SerializedName("trip_end_auto")
            @Expose
            private Integer tripEndAuto;
            @SerializedName("max_trip_hr_type_three")
            @Expose
            private Integer maxTripHrTypeThree;
            @SerializedName("trip_end_auto_input_last_otp_type_three")
            @Expose
            private Integer tripEndAutoInputLastOtpTypeThree;
            /**
             * Flag fields are Integers, so a check like getSendOtpAllWhenStartTripTypeThree() == 1
             * unboxes the value and throws NullPointerException when the key was absent.
             */
            @SerializedName("send_otp_all_when_start_trip_type_three")
            @Expose
            private Integer sendOtpAllWhenStartTripTypeThree;
            @SerializedName("verify_otp_second_trip_type_three")
            @Expose
            private Integer verifyOtpSecondTripTypeThree;
            @SerializedName("trip_without_guard_auth_type_three")
            @Expose
            private Integer tripWithoutGuardAuthTypeThree;

            public Integer getTripOtpVerifyTypeThree() {
                return tripOtpVerifyTypeThree;
            }

            public void setTripOtpVerifyTypeThree(Integer tripOtpVerifyTypeThree) {
                this.tripOtpVerifyTypeThree = tripOtpVerifyTypeThree;
            }

            public Integer getMaxTripHrTypeThree() {
                return maxTripHrTypeThree;
            }

            public void setMaxTripHrTypeThree(Integer maxTripHrTypeThree) {
                this.maxTripHrTypeThree = maxTripHrTypeThree;
            }

            public Integer getTripEndAutoInputLastOtpTypeThree() {
                return tripEndAutoInputLastOtpTypeThree;
            }

            public void setTripEndAutoInputLastOtpTypeThree(Integer tripEndAutoInputLastOtpTypeThree) {
                this.tripEndAutoInputLastOtpTypeThree = tripEndAutoInputLastOtpTypeThree;
            }

            public Integer getSendOtpAllWhenStartTripTypeThree() {
                return sendOtpAllWhenStartTripTypeThree;
            }

            public void setSendOtpAllWhenStartTripTypeThree(Integer sendOtpAllWhenStartTripTypeThree) {
                this.sendOtpAllWhenStartTripTypeThree = sendOtpAllWhenStartTripTypeThree;
            }

            public Integer getVerifyOtpSecondTripTypeThree() {
                return verifyOtpSecondTripTypeThree;
            }

            public void setVerifyOtpSecondTripTypeThree(Integer verifyOtpSecondTripTypeThree) {
                this.verifyOtpSecondTripTypeThree = verifyOtpSecondTripTypeThree;
            }

            public Integer getTripWithoutGuardAuthTypeThree() {
                return tripWithoutGuardAuthTypeThree;
            }

            public void setTripWithoutGuardAuthTypeThree(Integer tripWithoutGuardAuthTypeThree) {
                this.tripWithoutGuardAuthTypeThree = tripWithoutGuardAuthTypeThree;
            }

            /**
             * The general getters come after the type-three ones; accessor order has no effect on
             * how Gson maps keys, because Gson works on the fields.
             */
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

            public Integer getTripEndAuto() {
                return tripEndAuto;
            }

            public void setTripEndAuto(Integer tripEndAuto) {
                this.tripEndAuto = tripEndAuto;
            }

        }
    }
}
