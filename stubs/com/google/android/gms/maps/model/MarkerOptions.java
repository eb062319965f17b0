/*
 * Stand-in for Google Maps' MarkerOptions (play-services-maps; a renderer that needs Google Play
 * services): icon, title and position of a marker to add.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    BitmapDescriptor icon;
    String title;
    LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
