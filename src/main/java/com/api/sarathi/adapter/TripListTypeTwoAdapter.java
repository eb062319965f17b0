/*
 * Binds a list of type-two trips to trip rows and turns button taps into actions. It follows the
 * same status flow as the type-three adapter, plus an address preview for pending trips.
 * onBindViewHolder maps Pending, Accept, Start and End to the main button's label and background
 * and to which of the reject, preview, next and detail buttons appear. ProductHolder.onClick
 * throttles taps, then passes accept, start, end and reject to the listener as codes 1, 2, 3 and
 * 5, or opens the employee, detail or preview screen itself. changeStatus moves a row to Start and
 * redraws it.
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
import com.api.sarathi.activity.EmployeeActivity;
import com.api.sarathi.activity.TripDetailActivity;
import com.api.sarathi.activity.TripPreviewActivity;
import com.api.sarathi.databinding.ItemTripTypeTwoBinding;
import com.api.sarathi.model.TripListTypeTwo;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class TripListTypeTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Gets action codes through the id argument; the parent argument is always null.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * The caller's list is held by reference, not copied; changeStatus mutates its items in place.
     */
    private List<TripListTypeTwo.Result> resultBean;
    private View rootView;
    private DataBaseHelper db;
    private TranslateAnimation translateAnimation, translateAnimation2;
    /**
     * One pulsing animation instance, shared by the detail buttons of all End rows.
     */
    private Animation anim;
    /**
     * Static, so one throttle covers all rows and all instances of this class;
     * TripListTypeThreeAdapter keeps its own separate counter.
     */
    private static long mLastClick = 0;


    /**
     * Must be set before any main or reject tap reaches onClick, which calls the listener without
     * a null check.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TripListTypeTwoAdapter(Activity context, List<TripListTypeTwo.Result> resultBean, View rootView) {
        this.context = context;
        this.resultBean = resultBean;
        this.rootView = rootView;
        this.db = new DataBaseHelper(context);
        // blinking animation
        anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(2500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        // The alpha goes from 0.3 up to 1.0 in 2500 ms, then back down, over and over; a full
        // cycle takes 5 seconds.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the type-two row layout; false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_type_two, parent, false);
        return new ProductHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder itemHolder = (ProductHolder) holder;
        itemHolder.binding.txtTripNo.setText(resultBean.get(position).getTripNumber());
        itemHolder.binding.txtTripDate.setText(Utils.getDate(resultBean.get(position).getTripDateTime()));
        itemHolder.binding.txtTripTime.setText(Utils.getTime(resultBean.get(position).getTripDateTime()));
        itemHolder.binding.txtTripType.setText(resultBean.get(position).getTripType());
        itemHolder.binding.txtVehicleNumber.setText(resultBean.get(position).getVehicleNo());

        // Every case sets all button visibilities, because a recycled holder keeps whatever the
        // previous row set. An unknown status matches no case and keeps those stale states. A null
        // status throws on the String switch.
        switch (resultBean.get(position).getStatus()) {

            case "Pending":
                itemHolder.binding.btnTrip.setText(context.getResources().getString(R.string.accept_trip));
                itemHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn));
                itemHolder.binding.btnTripReject.setVisibility(View.VISIBLE);
                itemHolder.binding.btnNext.setVisibility(View.GONE);
                itemHolder.binding.btnDetail.setVisibility(View.GONE);
                // Preview is offered only while the trip is still Pending.
                itemHolder.binding.btnPreview.setVisibility(View.VISIBLE);
                break;

            case "Accept":
                itemHolder.binding.btnTrip.setText(context.getResources().getString(R.string.start_trip));
                itemHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green));
                itemHolder.binding.btnTripReject.setVisibility(View.GONE);
                itemHolder.binding.btnNext.setVisibility(View.GONE);
                itemHolder.binding.btnDetail.setVisibility(View.GONE);
                itemHolder.binding.btnPreview.setVisibility(View.GONE);
                break;

            case "Start":
                itemHolder.binding.btnTrip.setText(context.getResources().getString(R.string.end_trip));
                itemHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_red));
                itemHolder.binding.btnTripReject.setVisibility(View.GONE);
                itemHolder.binding.btnNext.setVisibility(View.VISIBLE);
                itemHolder.binding.btnDetail.setVisibility(View.GONE);
                itemHolder.binding.btnPreview.setVisibility(View.GONE);
                break;

            case "End":
                itemHolder.binding.btnTrip.setText(context.getResources().getString(R.string.completed));
                itemHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_grey));
                itemHolder.binding.btnTripReject.setVisibility(View.GONE);
                itemHolder.binding.btnNext.setVisibility(View.GONE);
                itemHolder.binding.btnDetail.setVisibility(View.VISIBLE);
                // Only End rows start the pulse, on the detail button that opens the completed
                // trip.
                itemHolder.binding.btnDetail.startAnimation(anim);
                itemHolder.binding.btnPreview.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public int getItemCount() {
        return resultBean.size();
    }


    /**
     * Sets the item at position to Start and rebinds just that row, which then shows the end-trip
     * label, the red background and the next button. position must be a valid index.
     */
    public void changeStatus(int position) {
        resultBean.get(position).setStatus("Start");
        notifyItemChanged(position);
    }


    /**
     * Each holder listens to all five of its buttons; onClick switches on the view id and reads
     * the item at the current adapter position.
     */
    private class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemTripTypeTwoBinding binding;

        public ProductHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.btnTrip.setOnClickListener(this);
            binding.btnTripReject.setOnClickListener(this);
            binding.btnNext.setOnClickListener(this);
            binding.btnDetail.setOnClickListener(this);
            binding.btnPreview.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps less than 3000 ms after the last accepted one are ignored and do not reset the
            // clock. For example, after an accepted tap at 5000 ms, a tap at 7999 (gap 2999) is
            // dropped and a tap at 8000 (gap 3000) is handled.
            if (SystemClock.elapsedRealtime() - mLastClick < 3000) {
                return;
            }
            // Recorded before the NO_POSITION check, so even a tap dropped there blocks the next
            // three seconds.
            mLastClick = SystemClock.elapsedRealtime();
            // getAdapterPosition gives -1 while the row is being removed or the list updated;
            // such taps are dropped, as in the type-one list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {

                case R.id.btn_trip:
                    // Pending sends 1 and Start sends 3, each only when connected; Accept sends 2
                    // without checking connectivity. An End row's main button has no effect.
                    if (resultBean.get(getAdapterPosition()).getStatus().equals("Pending")) {
                        if (Utils.isConnected(context)) {
                            onItemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
                        } else
                            Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    } else if (resultBean.get(getAdapterPosition()).getStatus().equals("Accept")) {
                        onItemClickListener.onItemClick(null, view, getAdapterPosition(), 2);
                    } else if (resultBean.get(getAdapterPosition()).getStatus().equals("Start")) {
                        if (Utils.isConnected(context)) {
                            onItemClickListener.onItemClick(null, view, getAdapterPosition(), 3);
                        }else {
                            Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Reject reports code 5 for Pending rows only; the offline snackbar appears
                // regardless of status because connectivity is tested first.
                case R.id.btn_trip_reject:
                    if (Utils.isConnected(context)) {
                        if (resultBean.get(getAdapterPosition()).getStatus().equals("Pending")) {
                            onItemClickListener.onItemClick(null, view, getAdapterPosition(), 5);
                        }
                    } else
                        Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.btn_next:

                    // Starts the employee screen with FLAG 2 and this trip's settings, including
                    // the type-two OTP options, with no connectivity check; getTripSettings must
                    // not be null.
                    context.startActivity(new Intent(context, EmployeeActivity.class)
                            .putExtra(Constant.FLAG, 2)
                            .putExtra(Constant.TRIP_ID, resultBean.get(getAdapterPosition()).getId())
                            .putExtra(Constant.IS_TRIP_OTP_VERIFY, resultBean.get(getAdapterPosition()).getTripSettings().getTripOtpVerify())
                            .putExtra(Constant.IS_TRIP_END_AUTO, resultBean.get(getAdapterPosition()).getTripSettings().getTripEndAuto())
                            .putExtra(Constant.TRIP_MAX_HOURS, resultBean.get(getAdapterPosition()).getTripSettings().getMaxTripHr())
                            .putExtra(Constant.SEND_OTP_ALL_WHEN_START_TRIP, resultBean.get(getAdapterPosition()).getTripSettings().getSendOtpAllWhenStartTripTypeTwo())
                            .putExtra(Constant.OTP_VERIFY_SECONDS, resultBean.get(getAdapterPosition()).getTripSettings().getVerifyOtpSecondTripTypeTwo())
                    );

                    break;
                case R.id.btn_detail:
                    // Opens trip details with FLAG 2 and the trip id only when connected.
                    if (Utils.isConnected(context)) {
                        context.startActivity(new Intent(context, TripDetailActivity.class).putExtra(Constant.FLAG, 2)
                                .putExtra(Constant.TRIP_ID, resultBean.get(getAdapterPosition()).getId()));
                    } else {
                        Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btn_preview:
                    if (Utils.isConnected(context)) {

                        // The addresses are copied into an ArrayList because List is not
                        // Serializable. The concrete ArrayList matches putExtra's Serializable
                        // overload, and every address is a String, so the extra can be written.
                        ArrayList<String> aryAddress = new ArrayList<>();
                        // addAll throws if getAddress returns null, so a Pending item needs an
                        // address list; an empty list sends an empty extra.
                        aryAddress.addAll(resultBean.get(getAdapterPosition()).getAddress());

                        context.startActivity(new Intent(context, TripPreviewActivity.class)
                                .putExtra(Constant.ADDRESS, aryAddress));

                    } else
                        Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();

                    break;

            }
        }
    }

}
