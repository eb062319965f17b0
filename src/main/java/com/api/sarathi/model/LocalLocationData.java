/*
 * Mutable holder for one stored location row. It holds the row id, the trip's type and id, two
 * coordinate pairs (last_ and plain), a date-time string and an address. All numbers are
 * primitives, so any field never set reads as 0 or 0.0.
 */
package com.api.sarathi.model;

/**
 * The last location sample stored locally for a trip (DataBaseHelper).
 */
public class LocalLocationData {

    private int id;
    /**
     * Plain ints, with no check here against a stored LocalTrip.
     */
    private int trip_type;
    private int trip_id;
    /**
     * The last_ pair and the plain pair are separate fields, and nothing here links them or
     * derives one from the other.
     */
    private double last_latitude;
    private double last_longitude;
    private double latitude;
    private double longitude;
    /**
     * Has a setter but no getter, so it cannot be read back through this class.
     */
    private String date_time;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(int trip_type) {
        this.trip_type = trip_type;
    }

    public int getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(int trip_id) {
        this.trip_id = trip_id;
    }

    public double getLast_latitude() {
        return last_latitude;
    }

    public void setLast_latitude(double last_latitude) {
        this.last_latitude = last_latitude;
    }

    public double getLast_longitude() {
        return last_longitude;
    }

    public void setLast_longitude(double last_longitude) {
        this.last_longitude = last_longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
