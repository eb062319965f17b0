/*
 * Lists trips of one of two kinds in a shared row layout. The constructor used fixes the mode for
 * the adapter's life: the two-argument one leaves flag at 0 and reads the type-one list, while the
 * three-argument one stores the given flag and the type-two list. getItemCount and
 * onBindViewHolder both test flag == 1, so the row count and the row data always come from the
 * same list.
 */
package com.api.sarathi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.api.sarathi.databinding.ItemVehicleTripBinding;
import com.api.sarathi.model.VehicleTrips;

import java.util.ArrayList;
import java.util.List;

public class VehicleTripsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists start empty so that the one no constructor fills is never null.
     */
    List<VehicleTrips.Result.TripTypeOne> tripTypeOnes = new ArrayList<>();
    List<VehicleTrips.Result.TripTypeTwo> tripTypeTwos = new ArrayList<>();
    AdapterView.OnItemClickListener onItemClickListener;
    private Activity context;
    // 1 shows the type-two trips, anything else the type-one trips
    private int flag = 0;

    public VehicleTripsAdapter(Activity context, List<VehicleTrips.Result.TripTypeOne> tripTypeOnes) {
        this.context = context;
        this.tripTypeOnes = tripTypeOnes;
    }

    /**
     * A flag other than 1 makes the adapter read tripTypeOnes, which is still the empty list here,
     * so it shows no rows; for example flag 2 gives getItemCount 0.
     */
    public VehicleTripsAdapter(Activity context, List<VehicleTrips.Result.TripTypeTwo> tripTypeTwos, int flag) {
        this.context = context;
        this.tripTypeTwos = tripTypeTwos;
        this.flag = flag;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_trip, parent, false);
        return new DocHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocHolder docholder = (DocHolder) holder;
        if (flag == 1) {
            docholder.binding.txtTripNo.setText(tripTypeTwos.get(position).getTripNumber());
            docholder.binding.txtDateTime.setText(tripTypeTwos.get(position).getDatetime());
            docholder.binding.txtDriverName.setText(tripTypeTwos.get(position).getDriver());
            // String.valueOf turns the kilometre value into text; an int handed straight to
            // setText would be taken as a string resource id.
            docholder.binding.txtTripKm.setText(String.valueOf(tripTypeTwos.get(position).getTripKm()));
            docholder.binding.txtTripType.setText(tripTypeTwos.get(position).getTripType());
            // Only type-two trips show the trip type and its title; type-one rows hide both.
            docholder.binding.txtTitleType.setVisibility(View.VISIBLE);
            docholder.binding.txtTripType.setVisibility(View.VISIBLE);
        } else {
            docholder.binding.txtTripNo.setText(tripTypeOnes.get(position).getTripNumber());
            docholder.binding.txtDateTime.setText(tripTypeOnes.get(position).getDatetime());
            docholder.binding.txtDriverName.setText(tripTypeOnes.get(position).getDriver());
            docholder.binding.txtTripKm.setText(String.valueOf(tripTypeOnes.get(position).getTripKm()));
            docholder.binding.txtTitleType.setVisibility(View.GONE);
            docholder.binding.txtTripType.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Has to test the same flag as onBindViewHolder so that positions never run past the list
        // being bound.
        if (flag == 1) {
            return tripTypeTwos.size();
        } else {
            return tripTypeOnes.size();
        }
    }

    private class DocHolder extends RecyclerView.ViewHolder {

        ItemVehicleTripBinding binding;

        public DocHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
