/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps; a renderer that needs Google Play
 * services): the target and zoom of a camera move.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
