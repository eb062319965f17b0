package com.api.sarathi.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Location permission and position for a trip screen. checkPermissionLocation asks, with request
 * code 55, for fine and coarse location and (Android 10 and later) activity recognition, in that
 * order; the activity's onRequestPermissionsResult reads the results by those indices.
 * setLocationData reads the last known fix into latitude and longitude.
 */
public class PermissionAndLocationHandler {

    public double latitude, longitude, distance;
    Activity activity;
    LocationManager locationManager;

    public PermissionAndLocationHandler(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * True when every permission is granted; otherwise they are requested and false is returned.
     */
    public boolean checkPermissionLocation() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 55);
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the last known fix, GPS first and the network provider as fallback. distance becomes
     * the straight-line distance in km from the previous fix (0 for the first one). Without a fix
     * or without permission the fields keep their values.
     */
    public void setLocationData() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            distance = Utils.distanceKm(latitude, longitude, location.getLatitude(), location.getLongitude());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
}
