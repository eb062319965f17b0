/*
 * Lists the employees of one trip, showing each one's name, tracked time, address and a pick-up or
 * drop label taken from the employee's type. Rows have no click handling; the adapter only reads
 * the list passed to its constructor.
 */
package com.api.sarathi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.api.sarathi.databinding.ItemEmployeeDetailBinding;
import com.api.sarathi.model.TripTypeTwoDetail;

import java.util.ArrayList;
import java.util.List;

public class TripDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, so the row count and bound values follow
     * that list's current contents.
     */
    List<TripTypeTwoDetail.Result.Employee> employees = new ArrayList<>();
    private Activity context;

    public TripDetailsAdapter(Activity context, List<TripTypeTwoDetail.Result.Employee> employees) {
        this.context = context;
        this.employees = employees;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_detail, parent, false);

        return new EmpHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmpHolder productHolder = (EmpHolder) holder;
        productHolder.binding.txtName.setText(employees.get(position).getName());
        productHolder.binding.txtTime.setText(employees.get(position).getTrackDatetime());
        productHolder.binding.txtAddress.setText(employees.get(position).getAddress());

        // The match is exact and case-sensitive: "Drop" shows "Dropped", "No Show" is shown as is,
        // and any other value, including an unexpected one, falls through to "Picked up".
        if (employees.get(position).getType().equals("Drop")) {
            productHolder.binding.txtTitleType.setText("Dropped");
        } else if (employees.get(position).getType().equals("No Show")) {
            productHolder.binding.txtTitleType.setText("No Show");
        } else {
            productHolder.binding.txtTitleType.setText("Picked up");
        }
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    private class EmpHolder extends RecyclerView.ViewHolder
    {
        private ItemEmployeeDetailBinding binding;

        public EmpHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }
    }
}
