/*
 * Gson model of the reply to accepting a type two trip, built like the type three reply but with
 * its own nested types. Common supplies success and message. result inherits the trip fields and
 * guards from AcceptTripResult, and adds trip_settings with type_two keys and a list in which each
 * entry has an id, a person_type and an Integer gender. All numbers are boxed, so any missing key
 * reads as null rather than 0.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to accepting a type two trip: the trip, its employees and guards, stored locally.
 */
public class AcceptTripTwo extends Common {

    /**
     * Null when the reply carries no result, so check it before using the trip.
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
         * Null, not empty, when the employee key is absent.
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
             * Integers that stay null when absent. Unboxing one into an int setter throws
             * NullPointerException.
             */
            @SerializedName("trip_otp_verify")
            @Expose
            private Integer tripOtpVerify;
            /**
             * Keys end in type_two, so this class reads nothing from a type three reply's
             * settings, and the reverse holds too.
             */
            @SerializedName("verify_otp_second_trip_type_two")
            @Expose
            private Integer verifyOtpSecondTripTypeTwo;
            @SerializedName("trip_end_auto")
            @Expose
            private Integer tripEndAuto;
            @SerializedName("max_trip_hr")
            @Expose
            private Integer maxTripHr;
            @SerializedName("send_otp_all_when_start_trip_type_two")
            @Expose
            private Integer sendOtpAllWhenStartTripTypeTwo;
            /**
             * The type three reply sends the same switch under a type_three key.
             */
            @SerializedName("trip_without_guard_auth_type_two")
            @Expose
            private Integer tripWithoutGuardAuthTypeTwo;

            public Integer getTripOtpVerify() {
                return tripOtpVerify;
            }

            public Integer getVerifyOtpSecondTripTypeTwo() {
                return verifyOtpSecondTripTypeTwo;
            }

            public Integer getTripEndAuto() {
                return tripEndAuto;
            }

            public Integer getMaxTripHr() {
                return maxTripHr;
            }

            public Integer getSendOtpAllWhenStartTripTypeTwo() {
                return sendOtpAllWhenStartTripTypeTwo;
            }

            public Integer getTripWithoutGuardAuthTypeTwo() {
                return tripWithoutGuardAuthTypeTwo;
            }
        }

        public class Employee {

            /**
             * Keyed id here, whereas the type three Employee uses employee_id.
             */
            @SerializedName("id")
            @Expose
            private Integer id;
            /**
             * 0 for an employee, 1 for a guard.
             */
            @SerializedName("person_type")
            @Expose
            private Integer personType;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("mobile_no")
            @Expose
            private String mobileNo;
            /**
             * Null or 0 for male, else female.
             */
            @SerializedName("gender")
            @Expose
            private Integer gender;
            /**
             * There is no pincode key in this reply, unlike type three.
             */
            @SerializedName("address")
            @Expose
            private String address;
            /**
             * Boxed Double, so a missing coordinate is null, not 0.0.
             */
            @SerializedName("lat")
            @Expose
            private Double lat;
            /**
             * long is a Java keyword, so the key maps to _long and the getter is getLong.
             */
            @SerializedName("long")
            @Expose
            private Double _long;
            @SerializedName("type")
            @Expose
            private String type;
            /**
             * Kept as a String exactly as sent.
             */
            @SerializedName("otp")
            @Expose
            private String otp;

            public Integer getId() {
                return id;
            }

            /**
             * Null when the key is absent, which is neither 0 nor 1.
             */
            public Integer getPersonType() {
                return personType;
            }

            public String getName() {
                return name;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            /**
             * Returns the boxed value, so comparing it after unboxing throws NullPointerException
             * when it is null.
             */
            public Integer getGender() {
                return gender;
            }

            public String getAddress() {
                return address;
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
