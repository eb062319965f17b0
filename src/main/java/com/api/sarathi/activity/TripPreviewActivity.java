/*
 * Shows a map with one marker for each address string passed in the ADDRESS extra. init reads the
 * extras and requests the map asynchronously. onMapReady then creates the Geocoder and calls
 * addAddressPins, which geocodes each address, pins the first match and finally centres the
 * camera. addAddressPins uses mMap and geocoder, which are both set only in onMapReady, so it must
 * not run before that callback.
 */
package com.api.sarathi.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.databinding.ActivityTripPreviewBinding;
import com.api.sarathi.util.Constant;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TripPreviewActivity extends AppCompatActivity implements OnMapReadyCallback {

    ActivityTripPreviewBinding binding;

    int flag = 0;
    /**
     * Starts empty, so with no ADDRESS extra the map shows no markers and the camera is not moved.
     */
    ArrayList<String> addressList = new ArrayList<>();

    private GoogleMap mMap;
    private Geocoder geocoder;
    private Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_preview);
        init();
    }

    private void init() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle.containsKey(Constant.FLAG)) {
                flag = bundle.getInt(Constant.FLAG);
            }

            if (bundle.containsKey(Constant.ADDRESS)) {
                // The extra is read as a Serializable and cast, unchecked, to a list of strings.
                this.addressList = (ArrayList<String>) bundle.getSerializable(Constant.ADDRESS);
            }
        }

        // To go back
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup continues in onMapReady once the map is available.
        mapFragment.getMapAsync(this);

    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if(mMap != null) {
            geocoder = new Geocoder(this, Locale.getDefault());
            addAddressPins(addressList);
        }

    }


    public void addAddressPins(ArrayList<String> addressList) {
        LatLng latLng = null;
        for(int i=0; i<addressList.size();i++) {

            try {
                // Asks for at most 5 matches but uses only the first. An address with no match is
                // skipped, and one whose lookup throws IOException is logged and skipped, so the
                // loop moves on to the next address either way.
                List<Address> addresses = geocoder.getFromLocationName(addressList.get(i), 5);
                if (addresses == null || addresses.isEmpty()) {
                    continue;
                } else {
                    Address location = addresses.get(0);
                    // latLng keeps the most recently located address. For addresses A, B and C
                    // where only A and B are found, the camera later centres on B.
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // marker is overwritten on each pass and ends up holding the last pin added.
                    marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker)).title(addressList.get(i)).position(latLng));

                }
            }

            catch (IOException e) {
                e.printStackTrace();
            }

        }

        // no address could be located, so there is nothing to focus on
        if (latLng != null) {
            // Uses zoom level 10, centred on the last located address.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
        }

    }


}
