/*
 * Lists trips of one type for a chosen month. init reads TRIP_TYPE, attaches the adapter for that
 * type to its own backing list and requests month 1 from the matching monthly endpoint. The month
 * picker later sends the same request with the selected month. onSuccess recognises the response
 * by its class, refills the matching list and switches between the list and the no-data text. The
 * trip type therefore fixes, for the activity's lifetime, which adapter exists, which endpoint is
 * called and which onSuccess branch applies.
 */
package com.api.sarathi.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.api.sarathi.R;
import com.api.sarathi.adapter.TripListTypeOneAdapter;
import com.api.sarathi.adapter.TripListTypeThreeAdapter;
import com.api.sarathi.adapter.TripListTypeTwoAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityTripHistoryBinding;
import com.api.sarathi.model.TripList;
import com.api.sarathi.model.TripListTypeThree;
import com.api.sarathi.model.TripListTypeTwo;
import com.api.sarathi.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TripHistoryActivity extends AppCompatActivity implements CallBack {

    ActivityTripHistoryBinding binding;

    /**
     * Read once from the extras and defaults to 0. Values 1 and 2 select types one and two, and
     * any other value, 0 included, falls to type three everywhere it is checked.
     */
    int tripType;

    /**
     * Only the adapter that matches tripType is created; the other two stay null. Each onSuccess
     * branch therefore depends on receiving only responses from the endpoint of the same type.
     */
    TripListTypeOneAdapter tripListTypeOneAdapter;
    TripListTypeTwoAdapter tripListTypeTwoAdapter;
    TripListTypeThreeAdapter tripListTypeThreeAdapter;

    /**
     * Each list backs the adapter of the same type and is refilled in place, never replaced.
     */
    List<TripList.Result> tripList = new ArrayList<>();
    List<TripListTypeTwo.Result> tripListTypeTwo = new ArrayList<>();
    List<TripListTypeThree.Result> tripListTypeThree = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_history);
        init();
    }

    private void init() {

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle.containsKey(Constant.TRIP_TYPE)) {
                this.tripType = bundle.getInt(Constant.TRIP_TYPE);
            }

        }

        // To go back
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // To show month filter
        binding.txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the month label only opens the popup; the request is sent when an item
                // is picked.
                monthFilter();
            }
        });


        // setting trip list adapter
        binding.recycler.setHasFixedSize(true);
        // The fixed size and layout manager apply to whichever of the three adapters is set below.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));


        // One map is filled by whichever branch runs. Every branch sends month "1" on first load,
        // which monthFilter maps to January, so the screen opens on that month whatever the
        // current date is.
        HashMap<String, String> params = new HashMap<String,String>();


        if(tripType == 1) {
            // initializing trip adapter
            tripListTypeOneAdapter = new TripListTypeOneAdapter(TripHistoryActivity.this, tripList, binding.getRoot());
            binding.recycler.setAdapter(tripListTypeOneAdapter);

            // get trip list api
            params.put(Constant.MONTH,"1");
            ApiConnection.callAuthService(Constant.API_TRIP_TYPE_ONE_MONTHLY_LIST, params, binding.progress, true, this);
        }

        else if(tripType == 2) {
            // initializing trip adapter
            tripListTypeTwoAdapter = new TripListTypeTwoAdapter(TripHistoryActivity.this, tripListTypeTwo, binding.getRoot());
            binding.recycler.setAdapter(tripListTypeTwoAdapter);

            // get trip list api
            params.put(Constant.MONTH,"1");
            ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_MONTHLY_LIST, params, binding.progress, true, this);
        }

        else {
            // initializing trip adapter
            tripListTypeThreeAdapter = new TripListTypeThreeAdapter(TripHistoryActivity.this, tripListTypeThree, binding.getRoot());
            binding.recycler.setAdapter(tripListTypeThreeAdapter);

            // get trip list api
            params.put(Constant.MONTH,"1");
            ApiConnection.callAuthService(Constant.API_TRIP_TYPE_THREE_MONTHLY_LIST, params, binding.progress, true, this);
        }


    }

    /**
     * The three branches share the same shape. Success 1 replaces the list and shows the recycler
     * if it has rows. Success 1 with no rows, or any other success value, shows the no-data text
     * instead. In the failure case the list keeps its earlier rows, but they stay hidden until a
     * successful response replaces them.
     */
    @Override
    public void onSuccess(Object response) {

        // to get trip one month list
        if (response instanceof TripList) {
            TripList tripOneList = (TripList) response;
            if(tripOneList.getSuccess() == 1) {
                tripList.clear();
                tripList.addAll(tripOneList.getResult());

                // If the server returns success 1 with an empty result, this check fails and the
                // else below shows the no-data text instead of an empty list.
                if(tripList.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    tripListTypeOneAdapter.notifyDataSetChanged();
                }

                else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }

            }

            else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }

        }

        // to get trip type two month list
        else if(response instanceof TripListTypeTwo) {
            // Same handling as the type one branch, applied to the type two list and adapter.
            TripListTypeTwo tripTwoList = (TripListTypeTwo) response;



            if(tripTwoList.getSuccess() == 1) {
                tripListTypeTwo.clear();
                tripListTypeTwo.addAll(tripTwoList.getResult());

                if(tripListTypeTwo.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    tripListTypeTwoAdapter.notifyDataSetChanged();
                }

                else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }

            }

            else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }

        }

        // to get trip type three trip history
        else if(response instanceof TripListTypeThree) {
            // Same handling again, applied to the type three list and adapter.
            TripListTypeThree tripThreeList = (TripListTypeThree) response;
            if(tripThreeList.getSuccess() == 1) {
                tripListTypeThree.clear();
                tripListTypeThree.addAll(tripThreeList.getResult());

                if(tripListTypeThree.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    tripListTypeThreeAdapter.notifyDataSetChanged();
                }

                else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }

            }

            else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }

        }


    }


    // To show month filter
    public void monthFilter() {

        // The popup is anchored to the month label. Each of the twelve items is identified only by
        // its English title, which the click listener compares against, so renaming a title here
        // needs the matching change there.
        PopupMenu popup = new PopupMenu(binding.txtMonth.getContext(), binding.txtMonth);
        popup.getMenu().add("January").setActionView(R.layout.item_filter);
        popup.getMenu().add("February").setActionView(R.layout.item_filter);
        popup.getMenu().add("March").setActionView(R.layout.item_filter);
        popup.getMenu().add("April").setActionView(R.layout.item_filter);
        popup.getMenu().add("May").setActionView(R.layout.item_filter);
        popup.getMenu().add("June").setActionView(R.layout.item_filter);
        popup.getMenu().add("July").setActionView(R.layout.item_filter);
        popup.getMenu().add("August").setActionView(R.layout.item_filter);
        popup.getMenu().add("September").setActionView(R.layout.item_filter);
        popup.getMenu().add("October").setActionView(R.layout.item_filter);
        popup.getMenu().add("November").setActionView(R.layout.item_filter);
        popup.getMenu().add("December").setActionView(R.layout.item_filter);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // A new map is made for each click, and the selected month is its only entry.
                HashMap<String,String> params = new HashMap<>();

                // Maps each title to its month number, from January as "1" through December as
                // "12". For example, choosing "March" sends MONTH "3".
                if (item.getTitle().equals("January")) {
                    params.put(Constant.MONTH,"1");
                } else if (item.getTitle().equals("February")) {
                    params.put(Constant.MONTH,"2");
                } else if (item.getTitle().equals("March")) {
                    params.put(Constant.MONTH,"3");
                } else if (item.getTitle().equals("April")) {
                    params.put(Constant.MONTH,"4");
                } else if (item.getTitle().equals("May")) {
                    params.put(Constant.MONTH,"5");
                } else if (item.getTitle().equals("June")) {
                    params.put(Constant.MONTH,"6");
                } else if (item.getTitle().equals("July")) {
                    params.put(Constant.MONTH,"7");
                } else if (item.getTitle().equals("August")) {
                    params.put(Constant.MONTH,"8");
                } else if (item.getTitle().equals("September")) {
                    params.put(Constant.MONTH,"9");
                } else if (item.getTitle().equals("October")) {
                    params.put(Constant.MONTH,"10");
                } else if (item.getTitle().equals("November")) {
                    params.put(Constant.MONTH,"11");
                } else if (item.getTitle().equals("December")) {
                    params.put(Constant.MONTH,"12");
                }

                // The label shows the chosen month as soon as it is picked, before the response
                // arrives.
                binding.txtMonth.setText(item.getTitle());

                // get trip month list

                if(tripType == 1) {
                    // Uses the same tripType-to-endpoint choice as init, so the response reaches
                    // the onSuccess branch whose adapter was actually created.
                    ApiConnection.callAuthService(Constant.API_TRIP_TYPE_ONE_MONTHLY_LIST, params, binding.progress, true, TripHistoryActivity.this);
                }

                else if(tripType == 2) {
                    ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_MONTHLY_LIST, params, binding.progress, true, TripHistoryActivity.this);
                }

                else {
                    ApiConnection.callAuthService(Constant.API_TRIP_TYPE_THREE_MONTHLY_LIST, params, binding.progress, true, TripHistoryActivity.this);
                }


                // Returning true marks the click as handled.
                return true;
            }
        });
        popup.show();

    }
}
