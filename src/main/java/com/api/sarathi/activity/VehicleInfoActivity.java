/*
 * Shows the details and documents of one vehicle whose id arrives as an intent extra. init reads
 * the id, sets up a horizontal list over the documents field, wires the back and swipe-to-refresh
 * controls, then sends the first vehicle-info request. The first load and each pull-to-refresh
 * both call ApiConnection.callAuthService with this activity as the CallBack, so onSuccess handles
 * both replies: it fills the text fields and refills documents in place for the adapter to redraw.
 */
package com.api.sarathi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.api.sarathi.adapter.DocumentAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityVehicleInfoBinding;
import com.api.sarathi.model.VehicleInfo;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

public class VehicleInfoActivity extends AppCompatActivity implements CallBack {

    ActivityVehicleInfoBinding binding;
    /**
     * Stays 0 when the extra is absent, and is then sent as "0" in every request.
     */
    int vehicle_id;
    DocumentAdapter documentAdapter;
    /**
     * The adapter is built from this list, and onSuccess clears and refills it in place rather
     * than replacing it.
     */
    ArrayList<VehicleInfo.Result.Document> documents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_info);
        init();
    }

    private void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(Constant.VEHICLE_ID)) {
                vehicle_id = b.getInt(Constant.VEHICLE_ID);
            }
        }
        binding.recycler.setHasFixedSize(true);
        // Documents scroll sideways in a single row, and the final false keeps the normal
        // start-to-end order.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        documentAdapter = new DocumentAdapter(this, documents, 1);
        binding.recycler.setAdapter(documentAdapter);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isConnected(VehicleInfoActivity.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.VEHICLE_ID, String.valueOf(vehicle_id));
                    // The refresh path passes false for the fourth argument, where the first load
                    // in init passes true.
                    ApiConnection.callAuthService(Constant.API_VEHICLE_INFO, map, binding.progress, false, VehicleInfoActivity.this);
                } else {
                    // The spinner has to be stopped here because no request is sent, so onSuccess,
                    // which normally clears it, never runs.
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        if (Utils.isConnected(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(Constant.VEHICLE_ID, String.valueOf(vehicle_id));
            ApiConnection.callAuthService(Constant.API_VEHICLE_INFO, map, binding.progress, true, this);
        } else {
            binding.swipeLayout.setRefreshing(false);
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object body) {
        // The cast is unchecked because every request this activity sends is API_VEHICLE_INFO.
        VehicleInfo res = (VehicleInfo) body;
        // The spinner is cleared before the success check, so a reply whose success is not 1 still
        // ends the refresh but leaves the earlier values on screen.
        binding.swipeLayout.setRefreshing(false);
        if (res.getSuccess() == 1) {
            binding.txtVehicleNo.setText(res.getResult().getVehicleNo());
            binding.txtVehicleType.setText(res.getResult().getVehicleType());
            binding.txtVehicleModel.setText(res.getResult().getModel());
            // Capacity is turned into text and given a suffix, so 7 becomes "7 Seater".
            binding.txtVehicleCapacity.setText(String.valueOf(res.getResult().getCapacity()).concat(" Seater"));
            binding.txtVehicleFuel.setText(res.getResult().getFuleType());
            binding.txtVehicleMileage.setText(res.getResult().getMilage());
            binding.txtVehicleColor.setText(res.getResult().getColor());
            binding.txtVehicleRegNo.setText(res.getResult().getRegistrationNo());
            binding.txtVehicleEngineNo.setText(res.getResult().getEngineNo());
            binding.txtVehicleChassisNo.setText(res.getResult().getChassisNo());
            // String.valueOf makes sure the year is shown as text and is not taken by setText as a
            // resource id.
            binding.txtVehicleModelYear.setText(String.valueOf(res.getResult().getModelYear()));
            binding.txtVehicleParsing.setText(res.getResult().getPassingDetail());
            binding.txtVehicleInsurance.setText(res.getResult().getInsuranceDetail());

            // A null document list leaves the earlier list and its visibility as they were, while
            // an empty list switches to the no-data text.
            if (res.getResult().getDocuments() != null) {
                documents.clear();
                documents.addAll(res.getResult().getDocuments());
                if (documents.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    // Only the non-empty case notifies the adapter, because when the list empties
                    // the recycler is hidden instead.
                    documentAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
