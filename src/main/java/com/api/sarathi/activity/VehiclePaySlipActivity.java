/*
 * Lists the pay slips of one vehicle and opens a detail screen for the one the user taps. The
 * vehicle id and number come from intent extras, and the number becomes the heading. onResume
 * requests the list each time the screen comes to the front, which includes right after onCreate
 * and on return from the detail screen. Swipe-to-refresh sends the same request, and both replies
 * land in onSuccess, which refills resultList in place. The click listener reads that same list by
 * position, so the list must match what the adapter shows.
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
import com.api.sarathi.adapter.VehiclePaySlipAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityVehiclePaySlipBinding;
import com.api.sarathi.model.VehiclePaySlip;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VehiclePaySlipActivity extends AppCompatActivity implements CallBack {

    ActivityVehiclePaySlipBinding binding;
    /**
     * Defaults to 0 when the extra is missing, and is then sent as "0".
     */
    int vehicle_id;
    String vehicle_no;
    VehiclePaySlipAdapter vehiclePaySlipAdapter;
    /**
     * The adapter is built from this list, and onSuccess clears and refills it in place rather
     * than replacing it, so positions from clicks index it directly.
     */
    List<VehiclePaySlip.Result> resultList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_pay_slip);
        init();
    }

    private void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(Constant.VEHICLE_ID)) {
                vehicle_id = b.getInt(Constant.VEHICLE_ID);
            }
            if (b.containsKey(Constant.VEHICLE_NO)) {
                vehicle_no = b.getString(Constant.VEHICLE_NO);
                binding.txtHeading.setText(vehicle_no);
            }
        }

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isConnected(VehiclePaySlipActivity.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.VEHICLE_ID, String.valueOf(vehicle_id));
                    // The refresh path passes false for the fourth argument, where onResume passes
                    // true.
                    ApiConnection.callAuthService(Constant.API_VEHICLE_PAY_SLIP, map, binding.progress, false, VehiclePaySlipActivity.this);
                } else {
                    // No request is sent here, so onSuccess will not stop the spinner and it must
                    // be stopped by hand.
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        vehiclePaySlipAdapter = new VehiclePaySlipAdapter(this, resultList);
        binding.recycler.setAdapter(vehiclePaySlipAdapter);
        // The listener is attached after the adapter is set, and position is used against
        // resultList as it stands at the moment of the tap.
        vehiclePaySlipAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The slip's id, month and status are passed on; the detail screen uses the id for
                // its document URL and for its approve or reject call, and the month as its
                // heading.
                startActivity(new Intent(VehiclePaySlipActivity.this, VehiclePaySlipDetailActivity.class)
                        .putExtra(Constant.PAY_SLIP_ID, resultList.get(position).getId())
                        .putExtra(Constant.MONTH, resultList.get(position).getMonth())
                        .putExtra(Constant.PAY_SLIP_STATUS, resultList.get(position).getPayslipStatus()));
            }
        });
    }

    @Override
    public void onSuccess(Object body) {
        // Replies of any other type are ignored, including for the spinner.
        if (body instanceof VehiclePaySlip) {
            VehiclePaySlip res = (VehiclePaySlip) body;
            if (res.getSuccess() == 1) {
                // A reply with success 1 but an empty result still clears the spinner and shows
                // the no-data text.
                binding.swipeLayout.setRefreshing(false);
                resultList.clear();
                resultList.addAll(res.getResult());
                if (resultList.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    vehiclePaySlipAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // Any reply whose success is not 1 hides the list and shows the server's own
                // message.
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
                binding.swipeLayout.setRefreshing(false);
                Snackbar.make(binding.getRoot(), res.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and on every return, for example after approving or rejecting a
        // slip in the detail screen, so changes made there are fetched again.
        if (Utils.isConnected(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(Constant.VEHICLE_ID, String.valueOf(vehicle_id));
            ApiConnection.callAuthService(Constant.API_VEHICLE_PAY_SLIP, map, binding.progress, true, this);
        } else {
            // When offline, the screen keeps whatever list it last loaded.
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }
}
