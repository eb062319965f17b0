/*
 * Shows a driver's trips with trip number, date and time, and a main button whose text, background
 * and companion buttons follow the trip status: Pending offers accept and reject, Accept offers
 * start, Start offers end, and End shows a greyed completed button plus a blinking detail button.
 * Taps first pass a connectivity check and a 3-second repeat guard. Accept, start, end and reject
 * taps go to the OnItemClickListener with an action code in its id argument, while inspection and
 * detail taps open InspectionActivity or TripDetailActivity directly with the trip id.
 */
package com.api.sarathi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.api.sarathi.activity.InspectionActivity;
import com.api.sarathi.activity.TripDetailActivity;
import com.api.sarathi.databinding.ItemTripTypeOneBinding;
import com.api.sarathi.model.TripList;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class TripListTypeOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<TripList.Result> resultBean;
    /**
     * Static, so the 3-second window is shared by every row and every instance of this adapter; a
     * tap on one trip blocks taps on any other until it passes.
     */
    private static long mLastClick = 0;
    /**
     * One animation object is started on the detail button of each End row, so all of them share
     * its timing.
     */
    private Animation anim;

    /**
     * Anchor for the no-internet Snackbar shown from row taps.
     */
    private View rootView;
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TripListTypeOneAdapter(Activity context, List<TripList.Result> resultBean, View rootView) {
        this.context = context;
        this.resultBean = resultBean;
        this.rootView = rootView;

        // Blinking effect for the detail button
        anim = new AlphaAnimation(0.3f, 1.0f);
        // The alpha goes from 0.3 to 1.0 over 2500 ms and then reverses, so one full fade up and
        // back takes 5000 ms and repeats without end after a 20 ms start delay.
        anim.setDuration(2500);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
    }

    private TranslateAnimation translateAnimation;
    private TranslateAnimation translateAnimation2;//另一种动画

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_type_one, parent, false);

        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductHolder productHolder = (ProductHolder) holder;

        productHolder.binding.txtTripNo.setText(resultBean.get(position).getTripNumber());
        productHolder.binding.txtTripDate.setText(Utils.getDate(resultBean.get(position).getTripDateTime()));
        productHolder.binding.txtTripTime.setText(Utils.getTime(resultBean.get(position).getTripDateTime()));

        // The cases match the status text exactly; a status outside these four leaves the button
        // text, background and visibilities as a recycled row last had them.
        switch (resultBean.get(position).getStatus()) {
            case "Pending":
                productHolder.binding.btnTrip.setText(context.getResources().getString(R.string.accept_trip));
                productHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn));
                productHolder.binding.btnTripReject.setVisibility(View.VISIBLE);
                productHolder.binding.btnDetail.setVisibility(View.GONE);
                break;
            case "Accept":
                productHolder.binding.btnTrip.setText(context.getResources().getString(R.string.start_trip));
                productHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green));
                productHolder.binding.btnTripReject.setVisibility(View.GONE);
                productHolder.binding.btnDetail.setVisibility(View.GONE);
                break;
            case "Start":
                productHolder.binding.btnTrip.setText(context.getResources().getString(R.string.end_trip));
                productHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_red));
                productHolder.binding.btnTripReject.setVisibility(View.GONE);
                productHolder.binding.btnDetail.setVisibility(View.GONE);
                break;
            case "End":
                productHolder.binding.btnTrip.setText(context.getResources().getString(R.string.completed));
                productHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_grey));
                productHolder.binding.btnTripReject.setVisibility(View.GONE);
                productHolder.binding.btnDetail.setVisibility(View.VISIBLE);

                productHolder.binding.btnDetail.startAnimation(anim);
                break;
        }

        // The inspection button needs both a status of Accept or Start, compared without case, and
        // a vehicle inspection setting of at least 1; e.g. an Accept trip with the setting 0 hides
        // it, and so does any End trip.
        if ((resultBean.get(position).getStatus().equalsIgnoreCase("Accept") || resultBean.get(position).getStatus().equalsIgnoreCase("Start"))
                && resultBean.get(position).getTripSettings().getVehicleInspection() >= 1) {
            productHolder.binding.btnInspection.setVisibility(View.VISIBLE);
        } else {
            productHolder.binding.btnInspection.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return resultBean.size();
    }

    private class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemTripTypeOneBinding binding;

        /**
         * One listener instance handles all four buttons and tells them apart by view id in
         * onClick.
         */
        public ProductHolder(View itemView) {
            super(itemView);

            this.binding = DataBindingUtil.bind(itemView);

            binding.btnTrip.setOnClickListener(this);
            binding.btnTripReject.setOnClickListener(this);
            binding.btnDetail.setOnClickListener(this);
            binding.btnInspection.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The connectivity check comes before the repeat guard, so offline taps show the
            // Snackbar without starting the 3-second window.
            if (!Utils.isConnected(context)) {
                Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Ignore repeated clicks within 3 seconds
            if (SystemClock.elapsedRealtime() - mLastClick < 3000) {
                return;
            }
            // The time is stored before the position check, so a tap on a row that has no position
            // still blocks further taps for 3 seconds.
            mLastClick = SystemClock.elapsedRealtime();

            int position = getAdapterPosition();
            if (position >= 0) {
                String status = resultBean.get(position).getStatus();
                switch (v.getId()) {
                    case R.id.btn_trip:
                        // Codes passed in the id argument: 1 accepts a Pending trip, 2 starts an
                        // Accept trip and 3 ends a Start trip; an End trip sends nothing.
                        if (resultBean.get(getAdapterPosition()).getStatus().equals("Pending")) {
                            onItemClickListener.onItemClick(null, v, getAdapterPosition(), 1);
                        } else if (resultBean.get(getAdapterPosition()).getStatus().equals("Accept")) {
                            onItemClickListener.onItemClick(null, v, getAdapterPosition(), 2);
                        } else if (resultBean.get(getAdapterPosition()).getStatus().equals("Start")) {
                            onItemClickListener.onItemClick(null, v, getAdapterPosition(), 3);
                        }
                        break;
                    case R.id.btn_inspection:
                        // Accept opens the start inspection and Start opens the end inspection;
                        // any other status keeps the start default.
                        String type = Constant.START;
                        if (status.equalsIgnoreCase("Accept")) {
                            type = Constant.START;
                        } else if (status.equalsIgnoreCase("Start")) {
                            type = Constant.END;
                        }
                        context.startActivity(new Intent(context, InspectionActivity.class)
                                .putExtra(Constant.TRIP_ID, resultBean.get(getAdapterPosition()).getId()).putExtra(Constant.TYPE, type));

                        break;
                    case R.id.btn_detail:
                        // Opens the detail screen with flag 1 and the trip id; this button is
                        // shown only for End trips.
                        context.startActivity(new Intent(context, TripDetailActivity.class).putExtra(Constant.FLAG, 1).putExtra(Constant.TRIP_ID, resultBean.get(getAdapterPosition()).getId()));
                        break;
                    case R.id.btn_trip_reject:
                        // A reject tap is forwarded with code 5 only while the trip is still
                        // Pending; in any other status it does nothing.
                        if (resultBean.get(getAdapterPosition()).getStatus().equals("Pending")) {
                            onItemClickListener.onItemClick(null, v, getAdapterPosition(), 5);
                        }
                        break;
                }
            }
        }
    }
}
