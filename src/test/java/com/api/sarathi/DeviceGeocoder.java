/*
 * Replaces Android's Geocoder under Robolectric so that address lookups need no network. A reverse
 * lookup returns one fixed address at the point it is given. A forward lookup places each distinct
 * name just east of the device's last GPS fix. The static asked list is shared by every instance,
 * and it sets each name's offset by the order in which that name was first asked.
 */
package com.api.sarathi;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's Geocoder for the job tests and the console: it finds every address, the n-th one asked for n/100
 * degree east of the device's last GPS fix.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    /**
     * Distinct names in the order they were first asked; a name's index is its eastward offset in
     * hundredths of a degree.
     */
    public static final List<String> asked = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return List.of(address("1 MG Road", latitude, longitude));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        if (!asked.contains(name)) asked.add(name);
        Location device = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (device == null) device = new Location(LocationManager.GPS_PROVIDER);
        // Example: with the fix at 12.9716, 77.5946, the third distinct name gets index 2 and lies
        // at 12.9716, 77.6146, and asking for it again gives the same point.
        return List.of(address(name, device.getLatitude(), device.getLongitude() + asked.indexOf(name) / 100.0));
    }

    private static Address address(String line, double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}
