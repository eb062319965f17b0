/*
 * Shows one trip's start time, end time, vehicle number and kilometres, fetched by trip id, and
 * for trips other than type one an employee list below them. init reads the FLAG and TRIP_ID
 * extras, wires the back and pull-to-refresh controls, attaches the adapter and then sends the
 * first request. The refresh listener makes the same choice of request. Each request names this
 * activity as its callback, so results come back through onSuccess, which fills the text fields
 * and, for a type two result, refills the list the adapter was given.
 */
package com.api.sarathi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.api.sarathi.adapter.TripDetailsAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityTripDetailBinding;
import com.api.sarathi.model.TripTypeOneDetail;
import com.api.sarathi.model.TripTypeTwoDetail;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

public class TripDetailActivity extends AppCompatActivity implements CallBack {

     ActivityTripDetailBinding binding;

     /**
      * Stays 0 when the TRIP_ID extra is absent, and in that case the requests send the trip id
      * "0".
      */
     int trip_id;
     /**
      * Chooses both the layout and the endpoint. A value of 1 hides the employee list, and every
      * other value shows it. Values 1 and 2 pick the type one and type two endpoints, and anything
      * else, including the default 0, picks the type three endpoint.
      */
     int flag = 0;

     TripDetailsAdapter tripDetailsAdapter;
     /**
      * This is the same list instance handed to the adapter in init, so onSuccess changes it in
      * place and then notifies the adapter instead of building a new one.
      */
     ArrayList<TripTypeTwoDetail.Result.Employee> employees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_detail);
        init();
    }

    private void init() {

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle.containsKey(Constant.FLAG)) {
                this.flag = bundle.getInt(Constant.FLAG);

                // Type one results are never copied into the employee list, so the list and its
                // heading are hidden.
                if(flag == 1) {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtTripUserDetail.setVisibility(View.GONE);
                }

                else {
                    binding.txtTripUserDetail.setVisibility(View.VISIBLE);
                    binding.recycler.setVisibility(View.VISIBLE);
                    // Fixed size and the layout manager are set only when the list is shown. Under
                    // flag 1 the adapter is still attached further down, but to a hidden view.
                    binding.recycler.setHasFixedSize(true);
                    binding.recycler.setLayoutManager(new LinearLayoutManager(this));
                }

            }

            if (bundle.containsKey(Constant.TRIP_ID)) {
                this.trip_id = bundle.getInt(Constant.TRIP_ID);
                binding.txtTripId.setText(String.valueOf(trip_id));
            }

        }

        // To go back
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // To set pull to refresh layout
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When offline, the refresh has to stop its own spinner, because no request is
                // sent and so no callback will arrive to stop it.
                if (Utils.isConnected(TripDetailActivity.this)) {

                    // passing parameter
                    HashMap<String, String> params = new HashMap<String, String>();
                    // trip_id is read at refresh time, but it is set only once in init, so every
                    // refresh asks for the same trip.
                    params.put(Constant.TRIP_ID,String.valueOf(trip_id));

                    // Uses the same endpoint choice as the initial load below. The only difference
                    // is the fourth argument: false here against true there.
                    if(flag == 1) {
                        // call get trip type one detail api
                        ApiConnection.callAuthService(Constant.API_TRIP_TYPE_ONE_DETAILS, params, binding.progress, false, TripDetailActivity.this);
                    }

                    else if(flag == 2) {
                        // call get trip type two detail api
                        ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_DETAILS, params, binding.progress, false, TripDetailActivity.this);
                    }


                    else {
                        // call get trip type three api
                        ApiConnection.callAuthService(Constant.API_TRIP_DETAILS_TYPE_THREE, params, binding.progress, false, TripDetailActivity.this);

                    }


                } else {
                    // if app is not connected to internet
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // setting trip type user detail adapter
        tripDetailsAdapter = new TripDetailsAdapter(TripDetailActivity.this, employees);
        // The adapter is attached before the first request is sent, so it is already in place when
        // onSuccess fills the list.
        binding.recycler.setAdapter(tripDetailsAdapter);

        // Initial load. The endpoint is chosen from flag in the same way as in the refresh
        // listener.
        if (Utils.isConnected(this)) {

            // passing parameter
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put(Constant.TRIP_ID,String.valueOf(trip_id));

            if(flag == 1) {
                // call get trip type one detail api
                ApiConnection.callAuthService(Constant.API_TRIP_TYPE_ONE_DETAILS, params, binding.progress, true, this);
            }

            else if(flag == 2) {
                // call get trip type two detail api
                ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_DETAILS, params, binding.progress, true, this);
            }

            else {
                // call get trip type three api
                ApiConnection.callAuthService(Constant.API_TRIP_DETAILS_TYPE_THREE, params, binding.progress, true, this);

            }

        } else {
            // if app is not connected to internet
            binding.swipeLayout.setRefreshing(false);
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Dispatches on the runtime class of the parsed response. In both branches the refresh spinner
     * is cleared before the success check, so a response whose success is not 1 still ends
     * pull-to-refresh but leaves the fields as they were.
     */
    @Override
    public void onSuccess(Object response) {

        // get trip type one detail
        if (response instanceof TripTypeOneDetail) {
            // to disable load
            binding.swipeLayout.setRefreshing(false);

            TripTypeOneDetail tripTypeOneDetail = (TripTypeOneDetail) response;

            if(tripTypeOneDetail.getSuccess() == 1) {
                binding.txtTripStartTime.setText(tripTypeOneDetail.getResult().getTripStartTime());
                binding.txtTripEndTime.setText(tripTypeOneDetail.getResult().getTripEndTime());
                binding.txtVehicleNo.setText(tripTypeOneDetail.getResult().getVehicleNo());
                binding.txtTripKilometer.setText(String.valueOf(tripTypeOneDetail.getResult().getTripKms()));
            }

        }

        // get trip type two detail
        else if (response instanceof TripTypeTwoDetail) {
            binding.swipeLayout.setRefreshing(false);

            TripTypeTwoDetail tripTypeTwoDetail = (TripTypeTwoDetail) response;

            if(tripTypeTwoDetail.getSuccess() == 1) {
                binding.txtTripStartTime.setText(tripTypeTwoDetail.getResult().getTripStartTime());
                binding.txtTripEndTime.setText(tripTypeTwoDetail.getResult().getTripEndTime());
                binding.txtVehicleNo.setText(tripTypeTwoDetail.getResult().getVehicleNo());
                binding.txtTripKilometer.setText(String.valueOf(tripTypeTwoDetail.getResult().getTripKms()));

                // Clearing and then adding replaces the rows from the previous load or refresh
                // instead of appending to them. The notify call afterwards redraws the rows from
                // the shared list.
                employees.clear();
                employees.addAll(tripTypeTwoDetail.getResult().getEmployees());
                tripDetailsAdapter.notifyDataSetChanged();
            }

        }

    }
}
