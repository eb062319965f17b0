/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps; a renderer that needs Google
 * Play services): the drawable resource of a marker icon.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
