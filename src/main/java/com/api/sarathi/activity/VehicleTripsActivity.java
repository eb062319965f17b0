/*
 * Shows one vehicle's trips between two dates the user picks, split into two collapsible lists.
 * The vehicle id comes from the launching intent. The from and to fields are filled through a
 * popup date picker as day-month-year text. The search button sends the id and both texts to the
 * vehicle trips service, and the response comes back to onSuccess through the CallBack interface.
 * onSuccess clears and refills the same list objects that init handed to the two adapters, then
 * notifies those adapters, so both lists redraw without new adapters.
 */
package com.api.sarathi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.api.sarathi.R;
import com.api.sarathi.adapter.VehicleTripsAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityVehicleTripsBinding;
import com.api.sarathi.model.VehicleTrips;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class VehicleTripsActivity extends AppCompatActivity implements CallBack {
    ActivityVehicleTripsBinding binding;
    /**
     * Stays 0 when the intent has no VEHICLE_ID extra, and 0 is then the id the search sends.
     */
    int vehicle_id;
    /**
     * tripsAdapterOne shows tripTypeOnes and tripsAdapterTwo shows tripTypeTwos; the second is
     * built with the extra argument 1.
     */
    VehicleTripsAdapter tripsAdapterOne, tripsAdapterTwo;
    /**
     * Both lists are created once and only ever cleared and refilled, never reassigned, because
     * the adapters keep the references they were given in init.
     */
    ArrayList<VehicleTrips.Result.TripTypeOne> tripTypeOnes = new ArrayList<>();
    ArrayList<VehicleTrips.Result.TripTypeTwo> tripTypeTwos = new ArrayList<>();
    Animation rotateAnimationOne, rotateAnimationTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to be set before init runs, because every listener and list setup there
        // reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_trips);
        init();
    }

    private void init() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(Constant.VEHICLE_ID)) {
                vehicle_id = extras.getInt(Constant.VEHICLE_ID);
            }
        }

        binding.btnBack.setOnClickListener(view -> finish());

        // Checks run in this order: connection, then from date, then to date. An offline tap with
        // empty fields shows only the no-internet message.
        binding.btnSearch.setOnClickListener(view -> {
            String from = binding.txtFrom.getText().toString();
            String to = binding.txtTo.getText().toString();
            if (Utils.isConnected(this)) {
                if (TextUtils.isEmpty(from)) {
                    Snackbar.make(binding.getRoot(), "please select from date", Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(to)) {
                    Snackbar.make(binding.getRoot(), "please select to date", Snackbar.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> data = new HashMap<>();
                    data.put(Constant.VEHICLE_ID, String.valueOf(vehicle_id));
                    data.put(Constant.FROM_DATE, from);
                    data.put(Constant.TO_DATE, to);
                    // The response arrives later in onSuccess below; this activity is passed as
                    // the callback.
                    ApiConnection.callAuthService(Constant.API_VEHICLE_TRIPS, data, binding.progress, true, VehicleTripsActivity.this);
                }
            } else {
                Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
            }
        });

        // Flag 1 makes the picker write into txtFrom; flag 2, or any other value, writes into
        // txtTo.
        binding.txtFrom.setOnClickListener(view -> {
            showDatePicker(view, 1);
        });

        binding.txtTo.setOnClickListener(view -> {
            showDatePicker(view, 2);
        });

        // Each tap turns the arrow a further 180 degrees over one second and flips the section's
        // visibility, so arrow and section change together on every tap.
        binding.layoutTripOne.setOnClickListener(view -> {
            binding.arrowOne.animate().rotationBy(180).setDuration(1000).start();
            if (binding.layoutDataOne.getVisibility() == View.VISIBLE) {
                binding.layoutDataOne.setVisibility(View.GONE);
            } else {
                binding.layoutDataOne.setVisibility(View.VISIBLE);
            }
        });

        binding.layoutTripTwo.setOnClickListener(view -> {
            binding.arrowTwo.animate().rotationBy(180).setDuration(1000).start();
            if (binding.layoutDataTwo.getVisibility() == View.VISIBLE) {
                binding.layoutDataTwo.setVisibility(View.GONE);
            } else {
                binding.layoutDataTwo.setVisibility(View.VISIBLE);
            }
        });

        // Both recyclers stack rows vertically and attach their adapter once; later data changes
        // only notify the adapter.
        binding.recyclerOne.setHasFixedSize(true);
        binding.recyclerOne.setLayoutManager(new LinearLayoutManager(this));
        tripsAdapterOne = new VehicleTripsAdapter(VehicleTripsActivity.this, tripTypeOnes);
        binding.recyclerOne.setAdapter(tripsAdapterOne);

        // On first creation the list is still empty here, so the no-data text shows until a search
        // returns trips.
        if (tripTypeOnes.size() > 0) {
            binding.recyclerOne.setVisibility(View.VISIBLE);
            binding.txtNoDataOne.setVisibility(View.GONE);
        } else {
            binding.recyclerOne.setVisibility(View.GONE);
            binding.txtNoDataOne.setVisibility(View.VISIBLE);
        }

        binding.recyclerTwo.setHasFixedSize(true);
        binding.recyclerTwo.setLayoutManager(new LinearLayoutManager(this));
        tripsAdapterTwo = new VehicleTripsAdapter(VehicleTripsActivity.this, tripTypeTwos, 1);
        binding.recyclerTwo.setAdapter(tripsAdapterTwo);

        if (tripTypeTwos.size() > 0) {
            binding.recyclerTwo.setVisibility(View.VISIBLE);
            binding.txtNoDataTwo.setVisibility(View.GONE);
        } else {
            binding.recyclerTwo.setVisibility(View.GONE);
            binding.txtNoDataTwo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Any object that is not VehicleTrips, and any response whose success is not 1, is ignored, so
     * the previous results stay on screen.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof VehicleTrips) {
            VehicleTrips data = (VehicleTrips) object;
            if (data.getSuccess() == 1) {
                // Clearing before addAll makes a new search replace the old rows instead of
                // appending to them; 3 trips followed by a search returning 2 leaves 2 rows.
                tripTypeOnes.clear();
                tripTypeOnes.addAll(data.getResult().getTripTypeOne());
                // When the new list is empty the adapter is not notified; the recycler is hidden
                // and the no-data text is shown instead.
                if (tripTypeOnes.size() > 0) {
                    binding.recyclerOne.setVisibility(View.VISIBLE);
                    binding.txtNoDataOne.setVisibility(View.GONE);
                    tripsAdapterOne.notifyDataSetChanged();
                } else {
                    binding.recyclerOne.setVisibility(View.GONE);
                    binding.txtNoDataOne.setVisibility(View.VISIBLE);
                }
                tripTypeTwos.clear();
                tripTypeTwos.addAll(data.getResult().getTripTypeTwo());
                if (tripTypeTwos.size() > 0) {
                    binding.recyclerTwo.setVisibility(View.VISIBLE);
                    binding.txtNoDataTwo.setVisibility(View.GONE);
                    tripsAdapterTwo.notifyDataSetChanged();
                } else {
                    binding.recyclerTwo.setVisibility(View.GONE);
                    binding.txtNoDataTwo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens a popup holding a date picker just below the tapped field; the choice is written only
     * when the popup's select text is tapped.
     */
    public void showDatePicker(View view, int flag) {
        final PopupWindow popupWindow = new PopupWindow(this);
        // A background drawable is set so that setOutsideTouchable takes effect and a tap outside
        // the popup closes it without changing the field.
        BitmapDrawable back = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(back);
        popupWindow.setOutsideTouchable(true);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View customView = layoutInflater.inflate(R.layout.dialog_date_picker, null);
        final DatePicker datePicker = customView.findViewById(R.id.datePicker1);
        TextView txt_select = customView.findViewById(R.id.txt_select);
        final Calendar min_c = Calendar.getInstance();
        final Calendar max_c = Calendar.getInstance();
        max_c.set(Calendar.DAY_OF_MONTH, min_c.get(Calendar.DAY_OF_MONTH) + 1);
        max_c.set(Calendar.MONTH, min_c.get(Calendar.MONTH));
        max_c.set(Calendar.YEAR, min_c.get(Calendar.YEAR));
        txt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag == 1) {
                    // DatePicker months are zero-based, hence the +1, and no zero padding is
                    // added. Day 5 of month index 2 therefore gives text beginning "5-3-". This
                    // text is sent to the service as is.
                    binding.txtFrom.setText(String.valueOf(datePicker.getDayOfMonth()).concat("-").concat(String.valueOf(datePicker.getMonth() + 1)).concat("-").concat(String.valueOf(datePicker.getYear())));
                } else {
                    binding.txtTo.setText(String.valueOf(datePicker.getDayOfMonth()).concat("-").concat(String.valueOf(datePicker.getMonth() + 1)).concat("-").concat(String.valueOf(datePicker.getYear())));
                }

                // Dismissing here means each select tap writes one value and closes the picker.
                popupWindow.dismiss();

            }
        });

        popupWindow.setContentView(customView);
        popupWindow.showAsDropDown(view);
    }
}
