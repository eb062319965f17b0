/*
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps; the real one renders tiles
 * through Google Play services, which a JVM host does not have). A plain fragment with an empty
 * view that hands its GoogleMap, which keeps what it is given, to onMapReady.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap googleMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(googleMap);
    }
}
