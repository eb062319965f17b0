/*
 * Shows a list of vehicles in a RecyclerView, one card per entry with its vehicle number, and
 * passes taps on a card to a listener supplied from outside. The list given to the constructor is
 * kept as is, not copied, so later changes to it show up only after the owner calls one of the
 * adapter's notify methods. setOnItemClickListener has to be called before the first tap.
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
import com.api.sarathi.databinding.ItemVehicleBinding;
import com.api.sarathi.model.VehicleList;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<VehicleList.Result> vehicles = new ArrayList<>();
    AdapterView.OnItemClickListener onItemClickListener;
    private Activity context;

    public VehicleAdapter(Activity context, List<VehicleList.Result> vehicles) {
        this.context = context;
        this.vehicles = vehicles;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView adds the row to the list itself when it lays
        // it out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false);
        return new EmpHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates EmpHolder.
        EmpHolder docholder = (EmpHolder) holder;
        docholder.binding.txtNumber.setText(vehicles.get(position).getVehicleNo());
    }


    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    private class EmpHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemVehicleBinding binding;

        public EmpHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Only the card view inside the row takes taps, not the whole row.
            binding.card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets a null parent, the tapped card, the row position and a fixed id of
            // 1, so it has to work from the position alone.
            onItemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
        }
    }
}
