/*
 * Lists trip employees, each with a main button and a not-show button, from either TripTypeTwo
 * results or LocalEmployees when flagLocal is 1. Binding fills the text fields and sets each
 * button's label, enabled state and background. A tap passes a connectivity check and a shared
 * five-second throttle, then goes to the registered OnItemClickListener with id 2 for the main
 * button and 3 for the other. onItemClickListener has no default, so setOnItemClickListener must
 * be called before rows can be tapped. setButtonStatus marks a server row as handled and rebinds
 * it with both buttons disabled.
 */
package com.api.sarathi.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.api.sarathi.databinding.ItemEmployeeBinding;
import com.api.sarathi.model.LocalEmployees;
import com.api.sarathi.model.TripTypeTwo;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only one of these two lists is filled, depending on which constructor ran; flagLocal says
     * which one every other method reads.
     */
    List<TripTypeTwo.Result.Employee> employees = new ArrayList<>();
    List<LocalEmployees> employeesLocal = new ArrayList<>();
    private int flagLocal = 0;
    private Activity context;
    AdapterView.OnItemClickListener onItemClickListener;
    private View rootView;

    /**
     * Static, so one timestamp is shared by all instances: a tap in any employee list blocks taps
     * in every other one for five seconds. Starting at 0 lets the first tap through once the
     * device has been up longer than five seconds.
     */
    private static long mLastClick = 0;

    public EmployeeAdapter(Activity context, List<TripTypeTwo.Result.Employee> employees, View rootView) {
        this.context = context;
        this.employees = employees;
        this.rootView = rootView;
    }


    public EmployeeAdapter(Activity context, List<LocalEmployees> employees, View rootView, int flagLocal) {
        this.context = context;
        this.employeesLocal = employees;
        this.rootView = rootView;
        this.flagLocal = flagLocal;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee, parent, false);
        return new EmpHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // In local mode a type of "0" labels the main button Drop and any other type labels it
        // Pickup. Both buttons are always enabled here.
        if (flagLocal == 1) {
            EmpHolder holder1 = (EmpHolder) holder;
            holder1.binding.txtName.setText(employeesLocal.get(position).getName());
            holder1.binding.txtGender.setText(employeesLocal.get(position).getGender());
            holder1.binding.txtAddress.setText(employeesLocal.get(position).getAddress());
            if (employeesLocal.get(position).getType().equals("0")) {
                holder1.binding.btn.setText("Drop");
            } else {
                holder1.binding.btn.setText("Pickup");
            }
            holder1.binding.btn.setEnabled(true);
            holder1.binding.btn.setBackground(context.getResources().getDrawable(R.drawable.bg_boarder));
            holder1.binding.btnNotShow.setEnabled(true);
            holder1.binding.btnNotShow.setBackground(context.getResources().getDrawable(R.drawable.bg_boarder3));
        } else {
            EmpHolder holder1 = (EmpHolder) holder;
            holder1.binding.txtName.setText(employees.get(position).getName());
            holder1.binding.txtPhone.setText(employees.get(position).getMobileNo());
            holder1.binding.txtAddress.setText(employees.get(position).getAddress());
            holder1.binding.txtGender.setText(employees.get(position).getGender());
            // In server mode the label is the server's type text as is, and status decides whether
            // the row can still be acted on.
            holder1.binding.btn.setText(employees.get(position).getType());
            // Both branches set enabled state and background, so a recycled holder always takes
            // the new row's state. A holder reused from a status 1 row is enabled again for a
            // status 0 row.
            if (employees.get(position).getStatus() == 0) {
                holder1.binding.btn.setEnabled(true);
                holder1.binding.btn.setBackground(context.getResources().getDrawable(R.drawable.bg_boarder));
                holder1.binding.btnNotShow.setEnabled(true);
                holder1.binding.btnNotShow.setBackground(context.getResources().getDrawable(R.drawable.bg_boarder3));
            } else {
                holder1.binding.btn.setEnabled(false);
                holder1.binding.btn.setBackground(context.getResources().getDrawable(R.drawable.bg_boarder2));
                holder1.binding.btnNotShow.setEnabled(false);
                holder1.binding.btnNotShow.setBackground(context.getResources().getDrawable(R.drawable.bg_boarder4));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (flagLocal == 1) {
            return employeesLocal.size();
        } else {
            return employees.size();
        }
    }

    /**
     * Works on the server employees list: status becomes 1 and only that row is rebound, which
     * disables both its buttons with the bg_boarder2 and bg_boarder4 backgrounds.
     */
    public void setButtonStatus(int position) {
        employees.get(position).setStatus(1);
        notifyItemChanged(position);
    }

    private class EmpHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemEmployeeBinding binding;

        public EmpHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.btn.setOnClickListener(this);
            binding.btnNotShow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The throttle is checked only after connectivity passes, so an offline tap shows the
            // snackbar without starting the five-second window.
            if (Utils.isConnected(context) && Utils.checkInternetAvailable()){
                // ignore repeated taps within five seconds
                if (SystemClock.elapsedRealtime() - mLastClick < 5000) {
                    return;
                }
                // The timestamp is stored before the listener runs, so any further tap while the
                // action is handled is dropped.
                mLastClick = SystemClock.elapsedRealtime();
                if (v.getId() == R.id.btn) {
                    // The parent argument is null, the position is the holder's current position,
                    // and the id argument tells the listener which button was tapped: 2 for the
                    // main button, 3 for the not-show button.
                    onItemClickListener.onItemClick(null, v, getAdapterPosition(), 2);
                } else {
                    onItemClickListener.onItemClick(null, v, getAdapterPosition(), 3);
                }
            }else {
                Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
