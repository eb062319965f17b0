/*
 * Mutable holder for one stored trip. It has the trip's id, number, type, vehicle and date-time
 * strings, the settings flattened into ints, and the start point, start address, start time and
 * verified employee code. Values go in through setters. Some fields, such as tripNumber,
 * vehicleNo, startAddress and tripWithoutGuardAuthentication, have no getter.
 */
package com.api.sarathi.model;

/**
 * A trip stored locally (DataBaseHelper), with where and when it was started.
 */
public class LocalTrip {

    /**
     * An int kept apart from tripType, which is the reply's String.
     */
    private int mainTripType;
    private int id;
    private String tripDateTime;
    private String tripNumber;
    private String tripType;
    private String vehicleNo;
    /**
     * These settings are ints, while the reply's TripSettings uses Integers, so passing a null
     * Integer to a setter throws NullPointerException on unboxing.
     */
    private int tripOtpVerify;
    /**
     * There are fields only for the type three names. The type two reply's matching key is
     * verify_otp_second_trip_type_two.
     */
    private int verifyOtpSecondTripTypeThree;
    private int tripEndAuto;
    private int maxTripHr;
    private int sendOtpAllWhenStartTripTypeThree;
    /**
     * Primitives, so before setStartLatitude is called the start point reads as 0.0, 0.0. That is
     * a real coordinate, not a missing value.
     */
    private double startLatitude;
    private double startLongitude;
    private String startAddress;
    /**
     * Stored as a String, with no format enforced here.
     */
    private String startDateTime;
    /**
     * Null until setVerifyedEmpCode is called.
     */
    private String verifyedEmpCode;
    /**
     * Set-only int. The replies send this setting under keys ending in type_two or type_three.
     */
    private int tripWithoutGuardAuthentication;

    public int getMainTripType() {
        return mainTripType;
    }

    public void setMainTripType(int mainTripType) {
        this.mainTripType = mainTripType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTripDateTime(String tripDateTime) {
        this.tripDateTime = tripDateTime;
    }

    public void setTripNumber(String tripNumber) {
        this.tripNumber = tripNumber;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getTripOtpVerify() {
        return tripOtpVerify;
    }

    public void setTripOtpVerify(int tripOtpVerify) {
        this.tripOtpVerify = tripOtpVerify;
    }

    public int getVerifyOtpSecondTripTypeThree() {
        return verifyOtpSecondTripTypeThree;
    }

    public void setVerifyOtpSecondTripTypeThree(int verifyOtpSecondTripTypeThree) {
        this.verifyOtpSecondTripTypeThree = verifyOtpSecondTripTypeThree;
    }

    public int getTripEndAuto() {
        return tripEndAuto;
    }

    public void setTripEndAuto(int tripEndAuto) {
        this.tripEndAuto = tripEndAuto;
    }

    public int getMaxTripHr() {
        return maxTripHr;
    }

    public void setMaxTripHr(int maxTripHr) {
        this.maxTripHr = maxTripHr;
    }

    public int getSendOtpAllWhenStartTripTypeThree() {
        return sendOtpAllWhenStartTripTypeThree;
    }

    public void setSendOtpAllWhenStartTripTypeThree(int sendOtpAllWhenStartTripTypeThree) {
        this.sendOtpAllWhenStartTripTypeThree = sendOtpAllWhenStartTripTypeThree;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getVerifyedEmpCode() {
        return verifyedEmpCode;
    }

    public void setVerifyedEmpCode(String verifyedEmpCode) {
        this.verifyedEmpCode = verifyedEmpCode;
    }

    public void setTripWithoutGuardAuthentication(int tripWithoutGuardAuthentication) {
        this.tripWithoutGuardAuthentication = tripWithoutGuardAuthentication;
    }
}
