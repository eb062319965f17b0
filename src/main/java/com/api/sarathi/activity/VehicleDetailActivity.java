/*
 * Lists the vehicles returned by the vehicles endpoint and opens a different screen for the tapped
 * vehicle, depending on the FLAG extra. init wires the back button, attaches the adapter to the
 * vehicles list, registers the click and pull-to-refresh listeners and sends the first request.
 * onSuccess refills that same list and switches between the list and the no-data text. The click
 * handler reads the tapped row from the vehicles field, so adapter rows and list entries must stay
 * in step.
 */
package com.api.sarathi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.api.sarathi.adapter.VehicleAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityVehicleDetailBinding;
import com.api.sarathi.model.VehicleList;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

public class VehicleDetailActivity extends AppCompatActivity implements CallBack {

     ActivityVehicleDetailBinding binding;

     VehicleAdapter vehicleAdapter;
     /**
      * Backing list of the adapter, shared by reference and refilled in place by onSuccess. The
      * click handler indexes into it by position.
      */
     ArrayList<VehicleList.Result> vehicles = new ArrayList<>();

    /**
     * Defaults to 0 when the extra is missing. A value of 1 opens the vehicle info screen, 2 opens
     * the vehicle trips screen, and every other value, 0 included, opens the pay slip screen.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_detail);
        init();
    }

    private void init() {

        // To get data from intent
        if(getIntent().getExtras() != null) {
             Bundle bundle = getIntent().getExtras();

             if(bundle.containsKey(Constant.FLAG)) {
                 flag = bundle.getInt(Constant.FLAG);
             }
        }


        // To go back
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setting up recycler adapter
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        vehicleAdapter = new VehicleAdapter(this, vehicles);
        binding.recycler.setAdapter(vehicleAdapter);

        vehicleAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is used as an index into vehicles, so it must match the adapter's
                // current row order.
                int vehicle_id = vehicles.get(position).getId();
                String vehicle_no = vehicles.get(position).getVehicleNo();

                if(flag == 1) {
                    startActivity(new Intent(VehicleDetailActivity.this, VehicleInfoActivity.class)
                            .putExtra(Constant.VEHICLE_ID, vehicle_id));
                }

                else if(flag == 2) {
                    startActivity(new Intent(VehicleDetailActivity.this, VehicleTripsActivity.class)
                            .putExtra(Constant.VEHICLE_ID, vehicle_id));
                }

                else {
                    // Only the pay slip screen also receives the vehicle number.
                    startActivity(new Intent(VehicleDetailActivity.this, VehiclePaySlipActivity.class)
                            .putExtra(Constant.VEHICLE_ID, vehicle_id)
                            .putExtra(Constant.VEHICLE_NO, vehicle_no));
                }


            }
        });

        // To set pull to refresh layout
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh sends the same empty parameter map as the first load. When offline it
                // has to stop its own spinner, since no response will come to stop it.
                if(Utils.isConnected(VehicleDetailActivity.this)) {
                    // passing parameter
                    HashMap<String, String> params = new HashMap<String, String>();

                    // call get vehicles api
                    ApiConnection.callAuthService(Constant.API_GET_VEHICLES, params, binding.progress, false, VehicleDetailActivity.this);

                }

                else {
                    // if app is not connected to internet
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        // The first load passes true as the fourth argument, where the refresh passes false.
        if(Utils.isConnected(this)) {
            // passing parameter
            final HashMap<String, String> params = new HashMap<String, String>();

            // call get vehicles api
            ApiConnection.callAuthService(Constant.API_GET_VEHICLES, params, binding.progress, true, this);

        } else {
            // if app is not connected to internet
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onSuccess(Object response) {

        // get vehicles response
        if (response instanceof VehicleList) {
            // The spinner is cleared before the success check, so a failed response still ends
            // pull-to-refresh.
            binding.swipeLayout.setRefreshing(false);
            VehicleList vehicleList = (VehicleList) response;

            // Success 1 with an empty result and any other success value both end with the no-data
            // text; only a non-empty result shows the list.
            if(vehicleList.getSuccess() == 1) {
                this.vehicles.clear();
                this.vehicles.addAll(vehicleList.getResult());

                if(vehicles.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    vehicleAdapter.notifyDataSetChanged();
                }

                else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }

            }

            else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }

        }

    }
}
