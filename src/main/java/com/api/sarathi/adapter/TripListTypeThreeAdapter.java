/*
 * Binds a list of type-three trips to rows of the shared type-two row layout and turns taps on the
 * row buttons into actions. onBindViewHolder reads each item's status and sets the main button's
 * label and background for Pending, Accept, Start or End, then shows only the extra button that
 * fits that status. ProductHolder.onClick throttles taps and then does one of two things: it
 * reports an action code to the listener given through setOnItemClickListener, or it opens another
 * activity itself. changeStatus lets the owner move a row to Start and redraw it.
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
import com.api.sarathi.model.TripListTypeThree;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class TripListTypeThreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Receives the action codes from the main and reject buttons; every call passes null as the
     * parent and puts the code in the id argument.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * The adapter keeps the caller's list by reference, so changeStatus edits the caller's own
     * items and getItemCount follows the caller's list.
     */
    private List<TripListTypeThree.Result> resultBean;
    private View rootView;
    private DataBaseHelper db;
    private TranslateAnimation translateAnimation, translateAnimation2;
    /**
     * A single Animation instance, built in the constructor and shared by the detail button of
     * every End row.
     */
    private Animation anim;
    /**
     * The field is static, so the three-second tap throttle in onClick spans every row and every
     * instance of this adapter, not one holder.
     */
    private static long mLastClick = 0;


    /**
     * Set this before any main or reject button can be tapped, since onClick calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TripListTypeThreeAdapter(Activity context, List<TripListTypeThree.Result> resultBean, View rootView) {
        this.context = context;
        this.resultBean = resultBean;
        this.rootView = rootView;
        this.db = new DataBaseHelper(context);
        // blinking animation
        anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(2500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        // With REVERSE and INFINITE the alpha rises from 0.3 to 1.0 over 2500 ms and falls back
        // again, so one full pulse takes 5 seconds; the 20 ms offset delays only the start of each
        // run.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView; the layout is the one the
        // type-two list uses, hence ItemTripTypeTwoBinding.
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

        // Each case sets every button's visibility because holders are recycled. A status outside
        // these four matches no case and leaves the buttons as the holder's previous row set them.
        // A null status throws, as switching on a null String does.
        switch (resultBean.get(position).getStatus()) {

            case "Pending":
                itemHolder.binding.btnTrip.setText(context.getResources().getString(R.string.accept_trip));
                itemHolder.binding.btnTrip.setBackground(context.getResources().getDrawable(R.drawable.bg_btn));
                itemHolder.binding.btnTripReject.setVisibility(View.VISIBLE);
                itemHolder.binding.btnNext.setVisibility(View.GONE);
                itemHolder.binding.btnDetail.setVisibility(View.GONE);
                // Preview stays hidden for every status in this list.
                itemHolder.binding.btnPreview.setVisibility(View.GONE);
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
     * Marks the item at position as Start and rebinds only that row, so it shows the end-trip
     * label on red with the next button. position must index the list.
     */
    public void changeStatus(int position) {
        resultBean.get(position).setStatus("Start");
        notifyItemChanged(position);
    }


    /**
     * The holder is the click listener for all five of its buttons, so onClick tells them apart by
     * view id and finds the item by the holder's current adapter position.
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
            // A tap within 3000 ms of the last accepted tap is dropped without updating
            // mLastClick. For example, after a tap accepted at 10000 ms, a tap at 12500 (gap 2500)
            // is ignored and one at 13000 (gap 3000, not below it) goes through.
            if (SystemClock.elapsedRealtime() - mLastClick < 3000) {
                return;
            }
            // The time is stored before the position check, so a tap dropped for NO_POSITION still
            // starts a new three-second window.
            mLastClick = SystemClock.elapsedRealtime();
            // getAdapterPosition gives -1 while the row is being removed or the list updated;
            // such taps are dropped, as in the type-one list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {

                case R.id.btn_trip:
                    // Listener codes: 1 accepts a Pending trip and 3 ends a started one, both only
                    // when online. 2 starts an accepted trip with no connectivity check here. On
                    // an End row the main button does nothing.
                    if (resultBean.get(getAdapterPosition()).getStatus().equals("Pending")){
                        if (Utils.isConnected(context)) {
                            onItemClickListener.onItemClick(null, view, getAdapterPosition(), 1);
                        } else
                            Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    }else if (resultBean.get(getAdapterPosition()).getStatus().equals("Accept")){
                        onItemClickListener.onItemClick(null, view, getAdapterPosition(), 2);
                    }else if (resultBean.get(getAdapterPosition()).getStatus().equals("Start")){


                        if (Utils.isConnected(context)) {
                            onItemClickListener.onItemClick(null, view, getAdapterPosition(), 3);
                        } else
                            Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();

                    }
                    break;
                // Code 5 goes out only for Pending rows, but connectivity is checked first, so an
                // offline tap on any row shows the snackbar.
                case R.id.btn_trip_reject:
                    if (Utils.isConnected(context)) {
                        if (resultBean.get(getAdapterPosition()).getStatus().equals("Pending")){
                            onItemClickListener.onItemClick(null, view, getAdapterPosition(), 5);
                        }
                    } else
                        Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.btn_next:
                    // Opens the employee screen directly with FLAG 3 and this trip's type-three
                    // settings, with no listener call and no connectivity check; getTripSettings
                    // must not be null.
                    context.startActivity(new Intent(context, EmployeeActivity.class)
                            .putExtra(Constant.FLAG, 3)
                            .putExtra(Constant.TRIP_ID,resultBean.get(getAdapterPosition()).getId())
                            .putExtra(Constant.IS_TRIP_OTP_VERIFY,resultBean.get(getAdapterPosition()).getTripSettings().getTripOtpVerify())
                            .putExtra(Constant.IS_TRIP_END_AUTO,resultBean.get(getAdapterPosition()).getTripSettings().getTripEndAuto())
                            .putExtra(Constant.TRIP_MAX_HOURS,resultBean.get(getAdapterPosition()).getTripSettings().getMaxTripHr())
                            .putExtra(Constant.SEND_OTP_ALL_WHEN_START_TRIP,resultBean.get(getAdapterPosition()).getTripSettings().getSendOtpAllWhenStartTripTypeThree())
                            .putExtra(Constant.OTP_VERIFY_SECONDS,resultBean.get(getAdapterPosition()).getTripSettings().getVerifyOtpSecondTripTypeThree())
                    );
                    break;
                case R.id.btn_detail:

                    // Passes FLAG 3, where the type-two list passes 2, together with the trip id.
                    if (Utils.isConnected(context))
                        context.startActivity(new Intent(context, TripDetailActivity.class).putExtra(Constant.FLAG, 3)
                                .putExtra(Constant.TRIP_ID, resultBean.get(getAdapterPosition()).getId()));
                    else
                        Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                    break;

                case R.id.btn_preview:

                    // Opens the preview with no extras.
                    if (Utils.isConnected(context))
                        context.startActivity(new Intent(context, TripPreviewActivity.class));
                    else
                        Snackbar.make(rootView, context.getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();


                    break;

            }
        }
    }

}
