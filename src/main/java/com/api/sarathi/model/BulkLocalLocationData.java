/*
 * Plain holder of three String arrays, for latitudes, longitudes and addresses. It has no Gson
 * annotations and does no checks of its own.
 */
package com.api.sarathi.model;

/**
 * A trip's stored location points as arrays, for a bulk upload (DataBaseHelper).
 */
public class BulkLocalLocationData {

    /**
     * Setters keep the given array references, and nothing checks that the three arrays have the
     * same length.
     */
    private String[] latitude;
    private String[] longitude;
    private String[] address;

    public String[] getLatitude() {
        return latitude;
    }

    public void setLatitude(String[] latitude) {
        this.latitude = latitude;
    }

    public String[] getLongitude() {
        return longitude;
    }

    public void setLongitude(String[] longitude) {
        this.longitude = longitude;
    }

    public String[] getAddress() {
        return address;
    }

    public void setAddress(String[] address) {
        this.address = address;
    }
}
