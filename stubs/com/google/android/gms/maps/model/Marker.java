/*
 * Stand-in for Google Maps' Marker (play-services-maps; a renderer that needs Google Play
 * services): a marker added to the map, with its title and position.
 */
package com.google.android.gms.maps.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
