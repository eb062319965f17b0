/*
 * Mutable row object for one person of a stored trip, filled through setters. Unlike the reply
 * models it uses primitives, so unset numbers read as 0 and unset coordinates as 0.0. Only name,
 * gender, address and type can be read back.
 */
package com.api.sarathi.model;

/**
 * An employee or guard of a locally stored trip (DataBaseHelper).
 */
public class LocalEmployees {

    private int mainTripType;
    private int tripId;
    /**
     * An int, so a reply's Integer person_type must be non-null when passed in, or unboxing throws
     * NullPointerException.
     */
    private int person_type;
    private int employeeId;
    private String name;
    private String mobileNo;
    /**
     * A String, while the type two reply's gender is an Integer, so that value has to be turned
     * into a String before setGender.
     */
    private String gender;
    private String address;
    /**
     * Only the type three reply carries a pincode, so this stays null for other trips unless set.
     */
    private String pincode;
    private double lat;
    private double _long;
    private String otp;
    /**
     * Starts at 0 until setStatus is called.
     */
    private int status;
    private String type;

    public void setMainTripType(int mainTripType) {
        this.mainTripType = mainTripType;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void setPerson_type(int person_type) {
        this.person_type = person_type;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void set_long(double _long) {
        this._long = _long;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
