/*
 * Gson model for the trip object inside a type two or three accept reply. Both Result subclasses
 * inherit these fields, so Gson fills them and the subclass fields from one JSON object. Values
 * are only read back through getters, and any key missing from the JSON leaves its field null.
 */
package com.api.sarathi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The trip part of the reply to accepting a type two or three trip, shared by AcceptTripTwo and
 * AcceptTripThree: the trip and its guards.
 */
public class AcceptTripResult {

    /**
     * Boxed Integer, so an absent id stays null instead of reading as 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("trip_date_time")
    @Expose
    private String tripDateTime;
    @SerializedName("trip_number")
    @Expose
    private String tripNumber;
    @SerializedName("trip_type")
    @Expose
    private String tripType;
    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;
    /**
     * Stays null, not empty, when the reply has no guard key, so check it before iterating.
     */
    @SerializedName("guard")
    @Expose
    private List<Guard> guard = null;

    public Integer getId() {
        return id;
    }

    public String getTripDateTime() {
        return tripDateTime;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public String getTripType() {
        return tripType;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public List<Guard> getGuard() {
        return guard;
    }

    /**
     * One element of the guard array. Each guard's code, name and mobile are kept as Strings, and
     * an absent key reads as null.
     */
    public class Guard {

        @SerializedName("emp_code")
        @Expose
        private String empCode;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("mobile")
        @Expose
        private String mobile;

        public String getEmpCode() {
            return empCode;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
