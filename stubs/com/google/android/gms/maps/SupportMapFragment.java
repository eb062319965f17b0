/*
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps; the real one renders tiles
 * through Google Play services, which a JVM host does not have). A plain fragment that hands its
 * GoogleMap, which keeps what it is given, to onMapReady, and whose view lists the map's markers
 * as text, a line each: title and position.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private final GoogleMap googleMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showMarkers();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(googleMap);
        showMarkers();
    }

    private void showMarkers() {
        if (getView() == null) return;
        StringBuilder text = new StringBuilder();
        for (Marker marker : googleMap.getMarkers()) {
            text.append(marker.getTitle()).append(" (").append(marker.getPosition().latitude).append(", ")
                    .append(marker.getPosition().longitude).append(")\n");
        }
        ((TextView) getView()).setText(text.toString().trim());
    }
}
