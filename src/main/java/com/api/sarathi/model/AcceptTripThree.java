/*
 * Gson model of the reply to accepting a type three trip. Common carries success and message, and
 * result holds one trip. Result inherits the trip fields and guard list from AcceptTripResult and
 * adds trip_settings and the employee list, all filled from the same JSON object. TripSettings
 * keeps the server's switches as boxed Integers, and Employee keeps each listed person's contact
 * details, position and OTP. Nothing is computed here.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to accepting a type three trip: the trip, its employees and guards, stored locally.
 */
public class AcceptTripThree extends Common {

    /**
     * Null when the reply has no result key, so check it before reading the trip.
     */
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result extends AcceptTripResult {

        @SerializedName("trip_settings")
        @Expose
        private TripSettings tripSettings;
        /**
         * Null rather than an empty list when the key is absent.
         */
        @SerializedName("employee")
        @Expose
        private List<Employee> employee = null;

        public TripSettings getTripSettings() {
            return tripSettings;
        }

        public List<Employee> getEmployee() {
            return employee;
        }

        public class TripSettings {

            /**
             * Every setting is an Integer, so a missing key gives null. Unboxing that null into an
             * int, as LocalTrip's setters need, throws NullPointerException.
             */
            @SerializedName("trip_otp_verify")
            @Expose
            private Integer tripOtpVerify;
            /**
             * These keys end in type_three, while the type two reply uses type_two keys for the
             * same settings. The two TripSettings classes are separate types and cannot be
             * swapped.
             */
            @SerializedName("verify_otp_second_trip_type_three")
            @Expose
            private Integer verifyOtpSecondTripTypeThree;
            @SerializedName("trip_end_auto")
            @Expose
            private Integer tripEndAuto;
            @SerializedName("max_trip_hr")
            @Expose
            private Integer maxTripHr;
            @SerializedName("send_otp_all_when_start_trip_type_three")
            @Expose
            private Integer sendOtpAllWhenStartTripTypeThree;
            @SerializedName("trip_without_guard_auth_type_three")
            @Expose
            private Integer tripWithoutGuardAuthTypeThree;

            public Integer getTripOtpVerify() {
                return tripOtpVerify;
            }

            public Integer getVerifyOtpSecondTripTypeThree() {
                return verifyOtpSecondTripTypeThree;
            }

            public Integer getTripEndAuto() {
                return tripEndAuto;
            }

            public Integer getMaxTripHr() {
                return maxTripHr;
            }

            public Integer getSendOtpAllWhenStartTripTypeThree() {
                return sendOtpAllWhenStartTripTypeThree;
            }

            public Integer getTripWithoutGuardAuthTypeThree() {
                return tripWithoutGuardAuthTypeThree;
            }
        }

        public class Employee {

            /**
             * Keyed employee_id here, while the type two Employee uses id and adds person_type.
             */
            @SerializedName("employee_id")
            @Expose
            private Integer employeeId;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("mobile_no")
            @Expose
            private String mobileNo;
            /**
             * A String here, whereas the type two reply sends gender as an Integer.
             */
            @SerializedName("gender")
            @Expose
            private String gender;
            @SerializedName("address")
            @Expose
            private String address;
            /**
             * Of the two accept replies, only this one carries a pincode.
             */
            @SerializedName("pincode")
            @Expose
            private String pincode;
            /**
             * Boxed Double, so a missing coordinate is null, not 0.0.
             */
            @SerializedName("lat")
            @Expose
            private Double lat;
            /**
             * long is a Java keyword, so the field is named _long and its getter is getLong.
             */
            @SerializedName("long")
            @Expose
            private Double _long;
            @SerializedName("type")
            @Expose
            private String type;
            /**
             * Kept as a String, so the code is returned exactly as sent.
             */
            @SerializedName("otp")
            @Expose
            private String otp;

            public Integer getEmployeeId() {
                return employeeId;
            }

            public String getName() {
                return name;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getGender() {
                return gender;
            }

            public String getAddress() {
                return address;
            }

            public String getPincode() {
                return pincode;
            }

            public Double getLat() {
                return lat;
            }

            public Double getLong() {
                return _long;
            }

            public String getType() {
                return type;
            }

            public String getOtp() {
                return otp;
            }
        }
    }
}
