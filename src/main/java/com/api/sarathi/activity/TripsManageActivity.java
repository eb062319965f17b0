/*
 * Lists the allocated trips of one of three types and lets the driver accept, reject, start and
 * end them against a server. The type comes from the FROM intent extra into flag, and it fixes the
 * header, the endpoint, the adapter and the list that are used. Each request goes through
 * ApiConnection with this activity as the CallBack, and onSuccess picks the next step from the
 * class of the response. For types two and three, a start can be stored in DataBaseHelper when
 * offline, and NetworkService is then launched. startLocallyStartedTrip later sends that stored
 * start, on resume or when the network-available broadcast arrives. Clicks pass the trip ids,
 * location and final_address through fields that the later responses read.
 */
package com.api.sarathi.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.api.sarathi.adapter.TripListTypeOneAdapter;
import com.api.sarathi.adapter.TripListTypeThreeAdapter;
import com.api.sarathi.adapter.TripListTypeTwoAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityTripsManageBinding;
import com.api.sarathi.databinding.DialogChangesBinding;
import com.api.sarathi.databinding.DialogVerifyGuardBinding;
import com.api.sarathi.model.AcceptTrip;
import com.api.sarathi.model.AcceptTripThree;
import com.api.sarathi.model.AcceptTripTwo;
import com.api.sarathi.model.CheckAllPickupDropDoneTypeThree;
import com.api.sarathi.model.CheckAllPickupDropDoneTypeTwo;
import com.api.sarathi.model.Common;
import com.api.sarathi.model.GuardVerify;
import com.api.sarathi.model.LocalTrip;
import com.api.sarathi.model.TripList;
import com.api.sarathi.model.TripListTypeThree;
import com.api.sarathi.model.TripListTypeTwo;
import com.api.sarathi.model.TripStartEnd;
import com.api.sarathi.service.NetworkService;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.PermissionAndLocationHandler;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements CallBack, so every ApiConnection call made with this activity as the callback comes
 * back to onSuccess. That method tells list, accept, start/end, guard and pickup-drop replies
 * apart only by their response class.
 */
public class TripsManageActivity extends AppCompatActivity implements CallBack {

    /**
     * binding is assigned in onCreate before initialization runs, and nearly every method reads
     * it, so nothing may use it earlier.
     */
    ActivityTripsManageBinding binding;
    SharedData sharedData;
    PermissionAndLocationHandler helper;
    /**
     * onSuccess refills these lists in place with clear and then addAll. The adapters built in
     * initTripTypeOne/Two/Three keep their references to these same objects, so assigning a new
     * list would leave an adapter showing stale rows.
     */
    List<TripList.Result> tripList = new ArrayList<>();
    List<TripListTypeTwo.Result> tripListTypeTwo = new ArrayList<>();
    List<TripListTypeThree.Result> tripListTypeThree = new ArrayList<>();
    TripListTypeOneAdapter tripListTypeOneAdapter;
    TripListTypeTwoAdapter tripListTypeTwoAdapter;
    TripListTypeThreeAdapter tripListTypeThreeAdapter;
    /**
     * The action codes are compared with the click id the adapters pass, which becomes
     * eventManage's action. The type codes are compared with flag or mainTripType, so equal
     * numbers in both sets never clash.
     */
    public static int TRIP_ACCEPT = 1;
    public static int TRIP_START = 2;
    public static int TRIP_END = 3;
    public static int TRIP_REJECT = 5;
    public static int TRIP_TYPE_ONE = 1;
    public static int TRIP_TYPE_TWO = 2;
    public static int TRIP_TYPE_THREE = 3;
    /**
     * Kept in a field so that onSuccess can dismiss it when the GuardVerify reply arrives. Each
     * call of dialogVerifySecurityGuard replaces it with a new dialog.
     */
    Dialog dialogVerifyGuard;
    /**
     * The row's trip button is disabled while an accept request runs. Any of the three accept
     * response classes re-enables it. It is only set when the clicked view has the id
     * R.id.btn_trip, and a reject leaves it unchanged.
     */
    View acceptBtnView;
    /**
     * Trip type read from the FROM extra. It stays 0 when the extra is missing, and then none of
     * the type branches match: no adapter is set and no list is requested.
     */
    int flag;
    /**
     * Each holds the id of the last clicked row for its type, written by the click listeners
     * before eventManage reads it. onSuccess reads tripIdTwo and tripIdThree again for the
     * follow-up start and end requests, so those requests use whichever row was clicked most
     * recently.
     */
    int tripIdOne, tripIdTwo, tripIdThree;
    /**
     * getAdd writes final_address. The GuardVerify and pickup-drop branches of onSuccess reuse it
     * without calling getAdd again, so they send the address found when the row was clicked.
     */
    String final_address, vehicle_no;
    int currentTripId, currentTripMaxHours;
    /**
     * Local store for type two and three trips. Accepts are written into it, and it is read for
     * guard checks, offline starts and the later sync.
     */
    DataBaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and binding must exist before initialization, which reads binding
        // throughout.
        binding = DataBindingUtil.setContentView(TripsManageActivity.this, R.layout.activity_trips_manage);
        initialization();
    }

    /**
     * Order matters here. The database and preferences are created first, then flag is read from
     * the extras, and only after that are the receiver, the refresh listener and the type-specific
     * setup added, since all of them read flag.
     */
    private void initialization() {
        db = new DataBaseHelper(TripsManageActivity.this);
        sharedData = new SharedData(TripsManageActivity.this);

        Bundle bundle = getIntent().getExtras();
        // If there are no extras, or FROM is absent, flag stays 0 and the header keeps the text
        // from the layout.
        if (bundle != null) {
            if (bundle.containsKey(Constant.FROM)) {
                flag = bundle.getInt(Constant.FROM);
                if (flag == TRIP_TYPE_ONE) {
                    binding.headerTitle.setText(getResources().getString(R.string.trip_type_one));
                } else if (flag == TRIP_TYPE_TWO) {
                    binding.headerTitle.setText(getResources().getString(R.string.trip_type_two));
                } else if (flag == TRIP_TYPE_THREE) {
                    binding.headerTitle.setText(getResources().getString(R.string.trip_type_three));
                }
            }
        }

        // Registered here and unregistered in onDestroy, so the receiver keeps running for the
        // whole life of the activity, including while it is paused in the background.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.REFRESH_NETWORK_AVAILABLE_NOW);
        registerReceiver(receiver, intentFilter);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnOldTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen for the same trip type only when a connection exists;
                // otherwise it shows the no-internet snackbar.
                if (Utils.isConnected(TripsManageActivity.this)) {
                    startActivity(new Intent(TripsManageActivity.this, TripHistoryActivity.class).putExtra(Constant.TRIP_TYPE, flag));
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Reloads the list for the current type. The swipe spinner is normally cleared by
        // onSuccess when the list reply arrives. Offline it is cleared right here, because no
        // reply will come.
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isConnected(TripsManageActivity.this) && Utils.checkInternetAvailable()) {
                    if (flag == TRIP_TYPE_ONE) {
                        ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, false, TripsManageActivity.this);
                    } else if (flag == TRIP_TYPE_TWO) {
                        ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, false, TripsManageActivity.this);
                    } else if (flag == TRIP_TYPE_THREE) {
                        ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, false, TripsManageActivity.this);
                    }
                } else {
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Rows are laid out in a vertical list. Only the adapter chosen below is attached.
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));

        // Exactly one adapter is created, the one matching flag. The other two adapter fields stay
        // null for the life of the activity.
        if (flag == TRIP_TYPE_ONE) {
            initTripTypeOne();
        } else if (flag == TRIP_TYPE_TWO) {
            initTripTypeTwo();
        } else if (flag == TRIP_TYPE_THREE) {
            initTripTypeThree();
        }

        // The permission result is not used here. eventManage checks permission again on every
        // click and does nothing without it.
        helper = new PermissionAndLocationHandler(TripsManageActivity.this);
        helper.checkPermissionLocation();
    }

    /**
     * Attaches an adapter over the still-empty tripList first, so the reply can fill it. It then
     * requests the allocated type-one trips and installs the row click handler.
     */
    public void initTripTypeOne() {
        tripListTypeOneAdapter = new TripListTypeOneAdapter(TripsManageActivity.this, tripList, binding.getRoot());
        binding.recycler.setAdapter(tripListTypeOneAdapter);

        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }

        tripListTypeOneAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                HashMap<String, String> map = new HashMap<>();
                currentTripId = tripList.get(position).getId();

                // tripIdOne must be set before eventManage, which reads the field rather than
                // receiving the id as an argument.
                tripIdOne = tripList.get(position).getId();
                int maxHours = tripList.get(position).getTripSettings().getMaxTripHr();
                vehicle_no = tripList.get(position).getVehicleNo();

                // The adapter passes the action code as id. Type one has no guard step, so
                // verification is always false.
                eventManage(TRIP_TYPE_ONE, (int) id, view, position, false);

            }
        });
    }

    /**
     * Same flow as type one over tripListTypeTwo. The click handler also works out whether a start
     * needs guard verification.
     */
    public void initTripTypeTwo() {
        tripListTypeTwoAdapter = new TripListTypeTwoAdapter(TripsManageActivity.this, tripListTypeTwo, binding.getRoot());
        binding.recycler.setAdapter(tripListTypeTwoAdapter);

        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }

        tripListTypeTwoAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                HashMap<String, String> map = new HashMap<>();
                currentTripId = tripListTypeTwo.get(position).getId();

                tripIdTwo = tripListTypeTwo.get(position).getId();
                int maxHours = tripListTypeTwo.get(position).getTripSettings().getMaxTripHr();
                currentTripMaxHours = tripListTypeTwo.get(position).getTripSettings().getMaxTripHr();
                vehicle_no = tripListTypeTwo.get(position).getVehicleNo();
                tripListTypeTwo.get(position).getTripType();

                // Unlike the field flag, isWithoutGuard holds the trip's guard
                // setting, not the trip type. A guard must be verified only when that setting is 0
                // and the local database reports a guard (1) for this trip. For example, setting 0
                // with guard 1 opens the guard dialog, while setting 1 starts the trip directly.
                int isWithoutGuard = tripListTypeTwo.get(position).getTripSettings().getTripWithoutGuardAuthTypeTwo();
                // This lookup runs on every click, including accept and reject, although
                // eventManage uses its result only for a start.
                int isGuardAvailable = db.checkIsGuardAvailableInTrip(TRIP_TYPE_TWO,tripIdTwo);
                boolean isNeedToVerifyGuard = (isWithoutGuard == 0 && isGuardAvailable == 1) ? true : false;

                eventManage(TRIP_TYPE_TWO, (int) id, view, position, isNeedToVerifyGuard);
            }
        });
    }

    /**
     * Same flow as type two over tripListTypeThree, except that the guard decision depends only on
     * the trip setting.
     */
    public void initTripTypeThree() {
        tripListTypeThreeAdapter = new TripListTypeThreeAdapter(TripsManageActivity.this, tripListTypeThree, binding.getRoot());
        binding.recycler.setAdapter(tripListTypeThreeAdapter);

        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }

        tripListTypeThreeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                HashMap<String, String> map = new HashMap<>();

                tripIdThree = tripListTypeThree.get(position).getId();
                int maxHours = tripListTypeThree.get(position).getTripSettings().getMaxTripHr();
                currentTripMaxHours = tripListTypeThree.get(position).getTripSettings().getMaxTripHr();
                vehicle_no = tripListTypeThree.get(position).getVehicleNo();
                tripListTypeThree.get(position).getTripType();

                int isWithoutGuard = tripListTypeThree.get(position).getTripSettings().getTripWithoutGuardAuthTypeThree();
                // Unlike type two, the local database is not consulted. For example, setting 0
                // always leads a start to the guard dialog, and any other value starts the trip
                // without one.
                boolean isNeedToVerifyGuard = isWithoutGuard == 0 ? true : false;

                eventManage(TRIP_TYPE_THREE, (int) id, view, position, isNeedToVerifyGuard);

            }
        });
    }

    /**
     * Runs one action on the clicked trip: mainTripType picks the endpoint, action picks what is
     * done, and position is the row changed after an offline start. It does nothing unless
     * location permission is granted. setLocationData runs first, so helper.latitude and
     * helper.longitude are fresh when read below.
     */
    public void eventManage(int mainTripType, int action, View view, int position, boolean isNeedToVerifyGuard) {

        if (helper.checkPermissionLocation()) {

            helper.setLocationData();

            HashMap<String, String> map = new HashMap<>();

            if (action == TRIP_ACCEPT) {
                // Only the row's trip button is disabled, which stops repeated taps until a reply
                // arrives.
                if (view != null && view.getId() == R.id.btn_trip) {
                    acceptBtnView = view;
                    acceptBtnView.setEnabled(false);
                }
                // Accept and reject post to the same endpoint for each type and differ only in the
                // TYPE value.
                map.put(Constant.TYPE, Constant.ACCEPT);
                if (mainTripType == TRIP_TYPE_ONE) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS, map, binding.progress, true, TripsManageActivity.this);
                } else if (mainTripType == TRIP_TYPE_TWO) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_TWO, map, binding.progress, true, TripsManageActivity.this);
                } else if (mainTripType == TRIP_TYPE_THREE) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_THREE, map, binding.progress, true, TripsManageActivity.this);
                }

            } else if (action == TRIP_REJECT) {
                map.put(Constant.TYPE, Constant.REJECT);
                if (mainTripType == TRIP_TYPE_ONE) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS, map, binding.progress, true, TripsManageActivity.this);
                } else if (mainTripType == TRIP_TYPE_TWO) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_TWO, map, binding.progress, true, TripsManageActivity.this);
                } else if (mainTripType == TRIP_TYPE_THREE) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_THREE, map, binding.progress, true, TripsManageActivity.this);
                }

            } else if (action == TRIP_START) {

                // getAdd must run before ADDRESS is put, since it rebuilds final_address from the
                // position that setLocationData just stored. On a failed lookup the previous
                // address is sent.
                getAdd();
                map.put(Constant.LAT, String.valueOf(helper.latitude));
                map.put(Constant.LONG, String.valueOf(helper.longitude));
                map.put(Constant.ADDRESS, final_address);
                // A start always reports a distance of 0.
                map.put(Constant.DISTANCE, String.valueOf(0));
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                map.put(Constant.TYPE, Constant.START);
                // Type one starts straight on the server, with no guard check and no offline path.
                if (mainTripType == TRIP_TYPE_ONE) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                    ApiConnection.callAuthService(Constant.API_TRIP_START_END, map, binding.progress, true, TripsManageActivity.this);
                } else if (mainTripType == TRIP_TYPE_TWO) {

                    // Online, a start either opens the guard dialog in server mode (0) or posts
                    // the start directly. Offline, dialogOfflineConfirm offers a local start
                    // instead.
                    if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
                        if (isNeedToVerifyGuard) {
                            // flag equals mainTripType here, because only the adapter for flag is
                            // ever attached.
                            dialogVerifySecurityGuard(flag, tripIdTwo, 0, position);
                        } else {
                            map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                            ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, TripsManageActivity.this);
                        }
                    } else {
                        dialogOfflineConfirm(position, flag, tripIdTwo, isNeedToVerifyGuard);
                    }

                } else if (mainTripType == TRIP_TYPE_THREE) {
                    // Type three tests only isConnected, while type two also requires
                    // checkInternetAvailable. So a network that fails that second check still
                    // takes the online path here.
                    if (Utils.isConnected(getApplicationContext())) {
                        if (isNeedToVerifyGuard) {
                            dialogVerifySecurityGuard(flag, tripIdThree, 0, position);
                        } else {
                            map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                            ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, TripsManageActivity.this);
                        }
                    } else {
                        dialogOfflineConfirm(position, flag, tripIdThree, isNeedToVerifyGuard);
                    }
                }

            } else if (action == TRIP_END) {
                // For types two and three, ending takes two steps. This request only asks whether
                // every pickup and drop is done. The matching CheckAllPickupDropDone branch in
                // onSuccess then sends the actual END for tripIdTwo or tripIdThree.
                getAdd();
                map.put(Constant.LAT, String.valueOf(helper.latitude));
                map.put(Constant.LONG, String.valueOf(helper.longitude));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.DISTANCE, String.valueOf(0));
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                map.put(Constant.TYPE, Constant.END);
                // TRIP_ENDING is always "0" in every start and end map built in this activity.
                map.put(Constant.TRIP_ENDING, "0");
                if (mainTripType == TRIP_TYPE_ONE) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                    ApiConnection.callAuthService(Constant.API_TRIP_START_END, map, binding.progress, true, TripsManageActivity.this);
                } else if (mainTripType == TRIP_TYPE_TWO) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                    ApiConnection.callAuthService(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE, map, binding.progress, true, TripsManageActivity.this);
                } else if (mainTripType == TRIP_TYPE_THREE) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                    ApiConnection.callAuthService(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE_THREE, map, binding.progress, true, TripsManageActivity.this);
                }
            }
        }
    }

    /**
     * Each known response class has its own branch, and any other class is ignored. The follow-up
     * step is chosen by the reply's class, not by what was clicked, so two requests in flight for
     * different rows both resolve through the shared id fields.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof TripList) {
            TripList obj = (TripList) object;
            // The swipe spinner stops for any list reply, whether it succeeded or not.
            binding.swipeLayout.setRefreshing(false);
            if (obj.getSuccess() == 1) {
                // The list is replaced in place. When success is not 1, the old rows stay in the
                // list but the recycler is hidden and the empty text is shown, so the screen reads
                // as empty.
                tripList.clear();
                tripList.addAll(obj.getResult());
                if (tripList.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    tripListTypeOneAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (object instanceof TripListTypeTwo) {
            TripListTypeTwo obj = (TripListTypeTwo) object;
            binding.swipeLayout.setRefreshing(false);
            if (obj.getSuccess() == 1) {
                tripListTypeTwo.clear();
                tripListTypeTwo.addAll(obj.getResult());
                if (tripListTypeTwo.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    tripListTypeTwoAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (object instanceof TripListTypeThree) {
            TripListTypeThree obj = (TripListTypeThree) object;
            binding.swipeLayout.setRefreshing(false);
            if (obj.getSuccess() == 1) {
                tripListTypeThree.clear();
                tripListTypeThree.addAll(obj.getResult());
                if (tripListTypeThree.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    tripListTypeThreeAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (object instanceof AcceptTrip) {
            AcceptTrip obj = (AcceptTrip) object;
            if (acceptBtnView != null) {
                // Re-enabled before success is checked, so the driver can tap again after a failed
                // accept.
                acceptBtnView.setEnabled(true);
            }
            if (obj.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
                // A type-one accept reloads the type-one list, so the row shows its new state.
                ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
            } else {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof AcceptTripTwo) {
            AcceptTripTwo obj = (AcceptTripTwo) object;
            if (acceptBtnView != null) {
                acceptBtnView.setEnabled(true);
            }
            if (obj.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
                // The accept reply is stored only on success; a failed accept leaves the local
                // database unchanged.
                db.addTripDataTwo(flag, obj);
                ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
            } else {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof AcceptTripThree) {
            AcceptTripThree obj = (AcceptTripThree) object;
            if (acceptBtnView != null) {
                acceptBtnView.setEnabled(true);
            }
            if (obj.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
                db.addTripDataThree(flag, obj);
                ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
            } else {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof TripStartEnd) {
            // Start and end replies share this class for all three types, so the list to reload is
            // picked by flag.
            TripStartEnd obj = (TripStartEnd) object;
            if (obj.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
                if (flag == TRIP_TYPE_ONE) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
                } else if (flag == TRIP_TYPE_TWO) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
                } else if (flag == TRIP_TYPE_THREE) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
                }
            } else {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof GuardVerify) {
            // Reaches here only after dialogVerifySecurityGuard asked the server to check the code
            // (from 0).
            GuardVerify obj = (GuardVerify) object;
            // The dialog closes whatever the result, so after a wrong code the driver has to tap
            // start again.
            if (dialogVerifyGuard != null) dialogVerifyGuard.dismiss();
            if (obj.getSuccess() == 1) {
                // The start is sent here rather than in eventManage, once the guard is confirmed.
                // Unlike eventManage, DISTANCE is taken from helper.distance and TRIP_ENDING is
                // included.
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TYPE, Constant.START);
                map.put(Constant.LAT, String.valueOf(helper.latitude));
                map.put(Constant.LONG, String.valueOf(helper.longitude));
                map.put(Constant.DISTANCE, String.valueOf(helper.distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.TRIP_ENDING, "0");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                String apiName = "";
                // Any flag other than TRIP_TYPE_TWO is sent as type three. That holds in practice
                // because only types two and three open the guard dialog.
                if (flag == TRIP_TYPE_TWO) {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                    apiName = Constant.API_TRIP_START_END_TYPE_TWO;
                } else {
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                    apiName = Constant.API_TRIP_START_END_TYPE_THREE;
                }
                ApiConnection.callAuthService(apiName, map, binding.progress, true, TripsManageActivity.this);
            } else {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof CheckAllPickupDropDoneTypeTwo) {
            CheckAllPickupDropDoneTypeTwo obj = (CheckAllPickupDropDoneTypeTwo) object;
            // Only when the server confirms that all pickups and drops are done is the END sent.
            // Otherwise its message is shown and the trip stays started.
            if (obj.getSuccess() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TYPE, Constant.END);
                map.put(Constant.LAT, String.valueOf(helper.latitude));
                map.put(Constant.LONG, String.valueOf(helper.longitude));
                map.put(Constant.DISTANCE, String.valueOf(helper.distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.TRIP_ENDING, "0");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, TripsManageActivity.this);
            } else {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof CheckAllPickupDropDoneTypeThree) {
            CheckAllPickupDropDoneTypeThree obj = (CheckAllPickupDropDoneTypeThree) object;
            // Second step of ending a type three trip. It mirrors the type two branch, using
            // tripIdThree and the type three endpoint.
            if (obj.getSuccess() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TYPE, Constant.END);
                map.put(Constant.LAT, String.valueOf(helper.latitude));
                map.put(Constant.LONG, String.valueOf(helper.longitude));
                map.put(Constant.DISTANCE, String.valueOf(helper.distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.TRIP_ENDING, "0");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, TripsManageActivity.this);
            } else {
                Snackbar.make(binding.getRoot(), obj.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code 55 is matched directly. grantResults.length > 0 only rules out an empty
        // result. The indexes read below assume that two permissions, or three from Android Q
        // onward, were requested together.
        if ((requestCode == 55) && (grantResults.length > 0)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the first two results must be granted. If only the third is
                // refused, the physical_permission message is shown. Otherwise the battery step
                // follows.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.physical_permission), Snackbar.LENGTH_SHORT).show();
                    } else {
                        // Once everything is granted, the user is sent to the battery-optimisation
                        // exemption screen, but only if the app is not already exempt.
                        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                        if (!powerManager.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                            startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
                        }
                    }
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.location_permission), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // isIgnoringBatteryOptimizations exists only from Android M, hence this extra
                    // check below Q.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                        if (!powerManager.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                            startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
                        }
                    }
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.location_permission), Snackbar.LENGTH_SHORT).show();
                }
            }
        }
        // The superclass is called after the app's own handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reverse-geocodes helper's position into final_address, as the other trip screens do:
     * "address,city,state,country,postalCode,featureName", or "" when nothing is found. Without a
     * geocoder, or after a failed lookup, final_address keeps its previous value.
     */
    private void getAdd() {
        if (Geocoder.isPresent()) {
            try {
                // getFromLocation blocks the calling thread, here the UI thread, while it looks up
                // at most one address for helper's current coordinates.
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(helper.latitude, helper.longitude, 1);
                final_address = "";
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // Missing parts are joined as the text "null" by string concatenation. For
                    // example, an address without a postal code gives "...,India,null,<feature>".
                    final_address = address.getAddressLine(0) + "," + address.getLocality() + "," + address.getAdminArea() + "," + address.getCountryName() + "," + address.getPostalCode() + "," + address.getFeatureName();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks whether to start a type two or three trip without a connection. Accept either opens the
     * guard dialog in local mode (from 1) or starts the trip directly in the database. After a
     * successful write it updates the row through changeStatus and starts NetworkService with the
     * trip id and type. Decline only closes the dialog.
     */
    private void dialogOfflineConfirm(int position, int trip_type_flag, int trip_id, boolean isNeedToVerifyGuard) {

        Dialog dialog = new Dialog(TripsManageActivity.this);
        // This local binding hides the activity's binding field, which is why the snackbar below
        // names TripsManageActivity.this.binding explicitly.
        DialogChangesBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_changes, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.txtTitle.setText(getResources().getString(R.string.no_connection_want_to_continue));

        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNeedToVerifyGuard) {
                    dialogVerifySecurityGuard(trip_type_flag, trip_id, 1, position);
                } else {
                    // Only one started trip per type is allowed locally. A second start is refused
                    // until the first one ends.
                    if (db.isAnySameTypeTripStart(trip_type_flag)) {
                        Snackbar.make(TripsManageActivity.this.binding.getRoot(), "First end already started trip.", Snackbar.LENGTH_SHORT).show();
                    } else {
                        // Start the trip locally; the service syncs it once the connection is back
                        boolean isUpdate = db.updateTripStart(trip_type_flag, trip_id, helper.latitude, helper.longitude, final_address, "");
                        // The row and the service are changed only when the database write
                        // succeeds. A failed write leaves the screen unchanged, with no message.
                        if (isUpdate) {
                            if (trip_type_flag == TRIP_TYPE_TWO) {
                                tripListTypeTwoAdapter.changeStatus(position);
                            } else if (trip_type_flag == TRIP_TYPE_THREE) {
                                tripListTypeThreeAdapter.changeStatus(position);
                            }
                            Intent serviceIntent = new Intent(TripsManageActivity.this, NetworkService.class);
                            serviceIntent.putExtra(Constant.TRIP_ID, trip_id);
                            serviceIntent.putExtra(Constant.FLAG, trip_type_flag);
                            // ContextCompat starts a foreground service on Android O and later and
                            // a plain service below, so one call covers both.
                            ContextCompat.startForegroundService(TripsManageActivity.this, serviceIntent);
                        }
                    }
                }
                dialog.dismiss();
            }
        });

        binding.btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // setCancelable(false) blocks outside taps and the default back handling. This listener is
        // what still lets the back key close the dialog. Returning false passes the key event on.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Asks for the guard's code. With from 0 the pin goes to the server, and the GuardVerify
     * branch of onSuccess dismisses the dialog and posts the start. Any other from checks the pin
     * in the local database and starts the trip locally, as dialogOfflineConfirm does, but keeps
     * the pin as the verified code. position is used only on the local path.
     */
    private void dialogVerifySecurityGuard(int mainTripType, int trip_id, int from, int position) {

        dialogVerifyGuard = new Dialog(TripsManageActivity.this);
        DialogVerifyGuardBinding alertBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_verify_guard, null, false);
        dialogVerifyGuard.setContentView(alertBinding.getRoot());
        dialogVerifyGuard.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pin = alertBinding.editCode.getText().toString();
                // An empty code shows an inline error and keeps the dialog open.
                if (TextUtils.isEmpty(pin)) {
                    alertBinding.textInputCode.setError("please enter code to verify");
                } else {
                    Utils.closeKeyboard(TripsManageActivity.this);
                    // from == 0: verify online; otherwise check against the locally stored guard data
                    if (from == 0) {

                        String tripType = "";
                        if (mainTripType == TRIP_TYPE_TWO) {
                            // The server takes the type as a word. Any type other than two is sent
                            // as "three".
                            tripType = "two";
                        } else {
                            tripType = "three";
                        }

                        HashMap<String, String> map = new HashMap<>();
                        map.put(Constant.TYPE, tripType);
                        map.put(Constant.TRIP_ID, String.valueOf(trip_id));
                        map.put(Constant.EMP_CODE, pin);
                        // The dialog's own progress view is passed, so the spinner shows inside
                        // the dialog rather than on the list.
                        ApiConnection.callAuthService(Constant.API_GUARD_VERIFY_TRIP_TYPE_TWO_THREE, map, alertBinding.progress, true, TripsManageActivity.this);
                    } else {
                        // A result of 1 means the pin matches the guard stored for this trip; any
                        // other value shows the error below.
                        if (db.checkIsGuardVerify(mainTripType, trip_id, pin) == 1) {
                            if (db.isAnySameTypeTripStart(mainTripType)) {
                                Snackbar.make(binding.getRoot(), "First end already started trip.", Snackbar.LENGTH_SHORT).show();
                            } else {
                                boolean isUpdate = db.updateTripStart(mainTripType, trip_id, helper.latitude, helper.longitude, final_address, pin);
                                if (isUpdate) {
                                    if (mainTripType == TRIP_TYPE_TWO) {
                                        tripListTypeTwoAdapter.changeStatus(position);
                                    } else if (mainTripType == TRIP_TYPE_THREE) {
                                        tripListTypeThreeAdapter.changeStatus(position);
                                    }
                                    Intent serviceIntent = new Intent(TripsManageActivity.this, NetworkService.class);
                                    serviceIntent.putExtra(Constant.TRIP_ID, trip_id);
                                    serviceIntent.putExtra(Constant.FLAG, mainTripType);
                                    ContextCompat.startForegroundService(TripsManageActivity.this, serviceIntent);
                                }
                            }
                            // After a matching pin the dialog closes even if the start was refused
                            // because another trip of this type is running, or because the
                            // database write failed.
                            dialogVerifyGuard.dismiss();
                        } else {
                            alertBinding.textInputCode.setError("Security Guard not verify.");
                        }

                    }
                }
            }
        });
        dialogVerifyGuard.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialogVerifyGuard.setCancelable(false);
        dialogVerifyGuard.show();
    }

    /**
     * Sends a trip that was started offline to the server. It reads the one started trip of this
     * type from the database and posts its stored start position and verified guard code. On
     * success it calls db.updateTripStatus and, when that returns true, stops NetworkService.
     */
    public void startLocallyStartedTrip(int tripType) {
        if (db.isAnySameTypeTripStart(tripType)) {
            // This lookup is reached only after isAnySameTypeTripStart confirmed that a started
            // trip of this type exists.
            LocalTrip localTrip = db.getSpecificTypeTripData(tripType);

            HashMap<String, String> map = new HashMap<>();
            map.put(Constant.TRIP_ID, String.valueOf(localTrip.getId()));
            map.put(Constant.TYPE, Constant.START);
            map.put(Constant.LAT, String.valueOf(localTrip.getStartLatitude()));
            map.put(Constant.LONG, String.valueOf(localTrip.getStartLongitude()));
            map.put(Constant.DISTANCE, String.valueOf(0));
            map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
            map.put(Constant.EMP_CODE, localTrip.getVerifyedEmpCode());

            String END_POINT = "";
            // Any type other than two is sent to the type three endpoint.
            if (tripType == TRIP_TYPE_TWO) {
                END_POINT = Constant.API_NO_CONNECTION_DATA_TWO;
            } else {
                END_POINT = Constant.API_NO_CONNECTION_DATA_THREE;
            }

            // A separate CallBack keeps this reply out of the activity's onSuccess, which has no
            // branch for Common. The fresh SpinKitView is never attached to the screen, so no
            // spinner appears.
            ApiConnection.callAuthService(END_POINT, map, new SpinKitView(getApplicationContext()), false, new CallBack() {
                @Override
                public void onSuccess(Object object) {
                    // The cast expects the endpoint to reply with Common; any other class would
                    // throw here.
                    Common obj = (Common) object;
                    if (obj.getSuccess() == 1) {
                        boolean isUpdate = db.updateTripStatus(localTrip.getMainTripType(), localTrip.getId());
                        if (isUpdate) {
                            Intent serviceIntent = new Intent(getApplicationContext(), NetworkService.class);
                            stopService(serviceIntent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Preference flags set outside this activity ask for a refresh. Each flag is cleared before
     * the connection check, so a refresh asked for while offline is dropped here and waits for the
     * network broadcast instead. Type one never refreshes on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (flag == TRIP_TYPE_TWO) {
            if (sharedData.getBoolean(Constant.IS_NEED_TO_REFRESH)) {
                sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH, false);
                if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {

                    // The stored offline start is sent, then the list is reloaded. Both calls are
                    // asynchronous, and their replies may arrive in either order.
                    startLocallyStartedTrip(flag);

                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
                }
            }
        } else if (flag == TRIP_TYPE_THREE) {
            if (sharedData.getBoolean(Constant.IS_NEED_TO_REFRESH_TYPE_THREE)) {
                sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH_TYPE_THREE, false);
                if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
                    startLocallyStartedTrip(flag);
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in initialization, so the receiver cannot outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    /**
     * Sends the locally started trip and reloads the list for types two and three when the network
     * returns. Type one lists are not reloaded here.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.REFRESH_NETWORK_AVAILABLE_NOW.equals(intent.getAction())) {
                // Runs for every type, including one; startLocallyStartedTrip itself checks
                // whether a started trip of that type exists.
                startLocallyStartedTrip(flag);
                if (flag == TRIP_TYPE_TWO) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
                } else if (flag == TRIP_TYPE_THREE) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, TripsManageActivity.this);
                }
            }
        }
    };
}
