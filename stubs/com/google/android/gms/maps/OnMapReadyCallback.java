/*
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps; the real map is a renderer
 * that needs Google Play services, which a JVM host does not have).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
