/*
 * Lists a vehicle's payslips in a RecyclerView, one row per entry with month, site, payment type,
 * net payment and status text, and passes row taps to a listener set from outside. Rows are
 * recycled, so each bind sets the reason views to visible or gone in both branches; without the
 * else branch a row reused from a rejected payslip would keep showing the old reason. The list is
 * kept by reference and indexed by adapter position for both binding and counting.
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
import com.api.sarathi.databinding.ItemVehiclePaySlipBinding;
import com.api.sarathi.model.VehiclePaySlip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VehiclePaySlipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<VehiclePaySlip.Result> list = new ArrayList<>();
    AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Prints at most two decimals and drops trailing zeros, so 1250.456 becomes 1250.46 and 1250.0
     * becomes 1250.
     */
    DecimalFormat formater = new DecimalFormat("#.##");
    private Activity context;
    private int flag = 0;

    public VehiclePaySlipAdapter(Activity context, List<VehiclePaySlip.Result> list) {
        this.context = context;
        this.list = list;
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_pay_slip, parent, false);
        return new DocHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DocHolder.
        DocHolder docholder = (DocHolder) holder;

        docholder.binding.txtMonth.setText(list.get(position).getMonth());
        docholder.binding.txtSite.setText(list.get(position).getSite());
        docholder.binding.txtPaymentType.setText(list.get(position).getPaymentType());
        docholder.binding.txtNetPayment.setText(formater.format(list.get(position).getNetPayment()));
        docholder.binding.txtStatus.setText(list.get(position).getPayslipStatusWritten());
        // status 2 is a rejected payslip, which shows its reason
        if (list.get(position).getPayslipStatus() == 2) {
            docholder.binding.txtTitleReason.setVisibility(View.VISIBLE);
            docholder.binding.txtReason.setVisibility(View.VISIBLE);
            docholder.binding.txtReason.setText(list.get(position).getPayslipRejectMessage());
        } else {
            // GONE also gives up the views' space, so rows that are not rejected are shorter than
            // rejected ones.
            docholder.binding.txtTitleReason.setVisibility(View.GONE);
            docholder.binding.txtReason.setVisibility(View.GONE);
            docholder.binding.txtReason.setText(list.get(position).getPayslipRejectMessage());
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    private class DocHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemVehiclePaySlipBinding binding;

        public DocHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Unlike the vehicle list, the whole row takes taps here.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION, which is -1, while the row has no place in
            // the adapter, such as during removal; those taps are dropped instead of reaching the
            // listener.
            if (position >= 0) {
                // The listener gets a null parent and a fixed id of 1, so only the view and the
                // position carry meaning.
                onItemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
            }
        }
    }
}
