/*
 * Shows the driver's allocated trips of one of three types, chosen by an integer intent extra, and
 * lets the driver accept, reject, start or end each trip. A start or end tap takes one location
 * fix and an address into shared fields. It then sends a request, and every reply comes back to
 * onSuccess, which branches on the reply's class and often sends the next request in the chain.
 * Types two and three can require a security-guard code and can start a trip with no connection by
 * storing it locally; the stored start is sent when the network returns. A successful start
 * launches a per-type foreground tracking service, and any other successful start/end reply stops
 * it and clears local records.
 */
package com.api.sarathi.activity;

import android.Manifest;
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
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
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
import com.api.sarathi.databinding.ActivityTripTypeOneBinding;
import com.api.sarathi.databinding.DialogAlertBinding;
import com.api.sarathi.databinding.DialogChangesBinding;
import com.api.sarathi.databinding.DialogVerifyGuardBinding;
import com.api.sarathi.model.AcceptTrip;
import com.api.sarathi.model.AcceptTripThree;
import com.api.sarathi.model.AcceptTripTwo;
import com.api.sarathi.model.BulkLocation;
import com.api.sarathi.model.CSPSetting;
import com.api.sarathi.model.CheckAllPickupDropDoneTypeThree;
import com.api.sarathi.model.CheckAllPickupDropDoneTypeTwo;
import com.api.sarathi.model.Common;
import com.api.sarathi.model.GuardVerify;
import com.api.sarathi.model.LocalEmployees;
import com.api.sarathi.model.LocalTrip;
import com.api.sarathi.model.LocationRoute;
import com.api.sarathi.model.TripList;
import com.api.sarathi.model.TripListTypeThree;
import com.api.sarathi.model.TripListTypeTwo;
import com.api.sarathi.model.TripStartEnd;
import com.api.sarathi.service.NetworkService;
import com.api.sarathi.service.TripOneLocationService;
import com.api.sarathi.service.TripThreeLocationService;
import com.api.sarathi.service.TripTwoLocationService;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements CallBack so every request made with this activity as callback lands in onSuccess.
 * Implements LocationListener so it can be registered for GPS updates, but its listener methods
 * are empty.
 */
public class TripsActivity extends AppCompatActivity implements CallBack, LocationListener {
    ActivityTripTypeOneBinding binding;
    TripListTypeOneAdapter tripListTypeOneAdapter;
    TripListTypeTwoAdapter tripListTypeTwoAdapter;
    TripListTypeThreeAdapter tripListTypeThreeAdapter;
    /**
     * Backing lists handed to the adapters at setup; list replies clear and refill them in place,
     * so each adapter keeps seeing the same list instance.
     */
    List<TripList.Result> tripList = new ArrayList<>();
    List<TripListTypeTwo.Result> tripListTypeTwo = new ArrayList<>();
    List<TripListTypeThree.Result> tripListTypeThree = new ArrayList<>();
    SharedData sharedData;
    /**
     * flag is the trip type 1, 2 or 3 read from the intent, and stays 0 when the extra is absent.
     * tripIdOne, tripIdTwo and tripIdThree hold the id of the last tapped row of that type and are
     * read later by reply handlers and dialogs, so a second tap before a reply changes which trip
     * the follow-up request names.
     */
    int tripIdOne, tripIdTwo, tripIdThree, flag;
    /**
     * The accept button disabled on an accept tap; every accept-endpoint reply re-enables it,
     * success or not.
     */
    View acceptBtnView;
    DataBaseHelper db;
    /**
     * Kept as a field so the GuardVerify branch of onSuccess can dismiss the dialog opened for a
     * server-side code check.
     */
    Dialog dialogVerifyGuard;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * currentTripId is set by type one and type two taps and names the trip in the end request
     * sent after a route reply; currentTripMaxHours is set by type two and type three taps.
     */
    int currentTripId, currentTripMaxHours;
    /**
     * Passed to requestLocationUpdates, which takes milliseconds and metres: at most one update
     * per second and only after 10 m of movement.
     */
    private static final long MIN_DISTANCE_FOR_UPDATE = 10;
    private static final long MIN_TIME_FOR_UPDATE = 1000;
    /**
     * Obtained in init; gettingLocation registers for updates and reads last known fixes through
     * it, and onDestroy removes the registration.
     */
    protected LocationManager locationManager;
    /**
     * Trip distance sent with end requests: after each fix the straight-line km from the previous
     * one; after a route reply the route length divided by 1000.
     */
    double distance = 0;
    String final_address, vehicle_no;
    /**
     * Both start at 0.0. latitude and longitude hold the fix from the most recent start or end
     * tap, and every later request builder and reply handler reads them as they stand rather than
     * taking a new fix.
     */
    double latitude = 0.0, longitude = 0.0, last_latitude = 0.0, last_longitude = 0.0;
    /**
     * Last known fix read in gettingLocation. It is null when neither the GPS nor the network
     * provider has one, and in that case no request is sent.
     */
    Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trip_type_one);
        init();
    }
    /**
     * Order matters here: flag is read before the list is set up, and only the init method
     * matching flag creates an adapter and sends the first list request. The receiver registered
     * here is unregistered in onDestroy.
     */
    private void init() {
        db = new DataBaseHelper(this);
        sharedData = new SharedData(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        // Without the FROM extra, flag stays 0, so no header title is set, no adapter is attached
        // and no list is requested.
        if (bundle != null && bundle.containsKey(Constant.FROM)) {
            flag = bundle.getInt(Constant.FROM);
            if (flag == 1) {
                binding.headerTitle.setText(getResources().getString(R.string.trip_type_one));
            } else if (flag == 2) {
                binding.headerTitle.setText(getResources().getString(R.string.trip_type_two));
            } else if (flag == 3) {
                binding.headerTitle.setText(getResources().getString(R.string.trip_type_three));
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.REFRESH_NETWORK_AVAILABLE_NOW);
        // Listens for the network-available broadcast that resends offline-started trips and
        // reloads types two and three.
        registerReceiver(receiver, filter);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnOldTrips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening history only checks isConnected, whereas list loads also require
                // checkInternetAvailable.
                if (Utils.isConnected(TripsActivity.this)) {
                    startActivity(new Intent(TripsActivity.this, TripHistoryActivity.class).putExtra(Constant.TRIP_TYPE, flag));
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh needs both connectivity checks. On failure the spinner is
                // stopped here, because no reply will arrive to stop it.
                if (Utils.isConnected(TripsActivity.this) && Utils.checkInternetAvailable()) {
                    if (flag == 1) {
                        // The reply lands in the matching list branch of onSuccess, which also
                        // stops the refresh spinner.
                        ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, false, TripsActivity.this);
                    } else if (flag == 2) {
                        ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, false, TripsActivity.this);
                    } else if (flag == 3) {
                        ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, false, TripsActivity.this);
                    }
                } else {
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        binding.recycler.setHasFixedSize(true);
        // One vertical list serves all three types; the adapter attached to it depends on flag.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        if (flag == 1) {
            initTripTypeOne();
        } else if (flag == 2) {
            initTripTypeTwo();
        } else if (flag == 3) {
            initTripTypeThree();
        }
        // Permissions are checked after the first list request is sent, so the permission and
        // battery dialogs do not hold up the load.
        checkPermission();
    }

    /**
     * Attaches the type-one adapter and loads the list if the device is online. Accept and reject
     * taps post straight to the accept endpoint. Start and end taps need location services on and
     * go through gettingLocation with no guard check.
     */
    public void initTripTypeOne() {
        tripListTypeOneAdapter = new TripListTypeOneAdapter(this, tripList, binding.getRoot());
        binding.recycler.setAdapter(tripListTypeOneAdapter);
        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, true, this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
        tripListTypeOneAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HashMap<String, String> map = new HashMap<>();
                // Both fields take the tapped trip's id: currentTripId feeds the end request sent
                // after a route reply, and tripIdOne feeds every other type-one request.
                currentTripId = tripList.get(position).getId();
                tripIdOne = tripList.get(position).getId();
                int maxTripHours = tripList.get(position).getTripSettings().getMaxTripHr();
                vehicle_no = tripList.get(position).getVehicleNo();
                // id is the clicked action: 1 accept, 2 start, 3 end, 5 reject
                if (id == 1) {
                    // Only the trip button itself is disabled; a tap from any other view leaves
                    // acceptBtnView holding whatever it held before.
                    if (view != null && view.getId() == R.id.btn_trip) {
                        acceptBtnView = view;
                        acceptBtnView.setEnabled(false);
                    }
                    // The analytics event is logged before the request is sent, so it is recorded
                    // even if the request fails.
                    logEvent(1, tripIdOne, "accept");
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                    map.put(Constant.TYPE, Constant.ACCEPT);
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS, map, binding.progress, true, TripsActivity.this);
                } else if (id == 5) {
                    logEvent(1, tripIdOne, "reject");
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                    map.put(Constant.TYPE, Constant.REJECT);
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS, map, binding.progress, true, TripsActivity.this);
                } else {
                    // Location must be on for start and end. Otherwise only the settings dialog
                    // opens, and TRIP_STATUS is left unchanged.
                    if (!Utils.isLocationEnable(TripsActivity.this)) {
                        dialogLocation();
                    } else if (id == 2) {
                        // TRIP_STATUS is stored as 2 for start or 3 for end before the fix is
                        // taken. It stays set even if gettingLocation then finds no fix and sends
                        // nothing.
                        sharedData.setInt(Constant.TRIP_STATUS, 2);
                        gettingLocation(2, maxTripHours, position, false);
                    } else if (id == 3) {
                        sharedData.setInt(Constant.TRIP_STATUS, 3);
                        gettingLocation(3, maxTripHours, position, false);
                    }
                }
            }
        });
    }

    /**
     * Same flow as type one against the type-two endpoints, with an added guard-code requirement
     * for start and end.
     */
    public void initTripTypeTwo() {
        tripListTypeTwoAdapter = new TripListTypeTwoAdapter(this, tripListTypeTwo, binding.getRoot());
        binding.recycler.setAdapter(tripListTypeTwoAdapter);
        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
        tripListTypeTwoAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HashMap<String, String> map = new HashMap<>();
                currentTripId = tripListTypeTwo.get(position).getId();
                tripIdTwo = tripListTypeTwo.get(position).getId();
                int maxTripHours = tripListTypeTwo.get(position).getTripSettings().getMaxTripHr();
                currentTripMaxHours = tripListTypeTwo.get(position).getTripSettings().getMaxTripHr();
                vehicle_no = tripListTypeTwo.get(position).getVehicleNo();
                tripListTypeTwo.get(position).getTripType();
                // When this setting is 0 and the local database records a guard for the trip,
                // start and end go through the guard-code dialog.
                int isWithoutGuard = tripListTypeTwo.get(position).getTripSettings().getTripWithoutGuardAuthTypeTwo();
                boolean isNeedToVerifyGuard = false;
                if (id == 1) {
                    // For accept, a disabled location only opens the settings dialog; the accept
                    // request is still sent below.
                    if (!Utils.isLocationEnable(TripsActivity.this)) {
                        dialogLocation();
                    }
                    if (view != null && view.getId() == R.id.btn_trip) {
                        acceptBtnView = view;
                        acceptBtnView.setEnabled(false);
                    }
                    logEvent(2, tripIdTwo, "accept");
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                    map.put(Constant.TYPE, Constant.ACCEPT);
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_TWO, map, binding.progress, true, TripsActivity.this);
                } else if (id == 5) {
                    logEvent(2, tripIdTwo, "reject");
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                    map.put(Constant.TYPE, Constant.REJECT);
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_TWO, map, binding.progress, true, TripsActivity.this);
                } else {
                    // Read from the local database rather than from the row data; a result of 1
                    // counts as a guard being present.
                    int isGuardAvailable = db.checkIsGuardAvailableInTrip(2, tripIdTwo);
                    if (isWithoutGuard == 0 && isGuardAvailable == 1) {
                        isNeedToVerifyGuard = true;
                    }
                    if (!Utils.isLocationEnable(TripsActivity.this)) {
                        dialogLocation();
                    } else if (id == 2) {
                        sharedData.setInt(Constant.TRIP_STATUS, 2);
                        gettingLocation(2, maxTripHours, position, isNeedToVerifyGuard);
                    } else if (id == 3) {
                        sharedData.setInt(Constant.TRIP_STATUS, 3);
                        gettingLocation(3, maxTripHours, position, isNeedToVerifyGuard);
                    }
                }
            }
        });
    }

    /**
     * Same flow as type two against the type-three endpoints. Here the guard requirement depends
     * only on the trip setting, not on the local database.
     */
    public void initTripTypeThree() {
        tripListTypeThreeAdapter = new TripListTypeThreeAdapter(this, tripListTypeThree, binding.getRoot());
        binding.recycler.setAdapter(tripListTypeThreeAdapter);
        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
        tripListTypeThreeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HashMap<String, String> map = new HashMap<>();
                // Type-three taps do not set currentTripId, so it keeps the value from an earlier
                // type one or type two tap.
                tripIdThree = tripListTypeThree.get(position).getId();
                int maxTripHours = tripListTypeThree.get(position).getTripSettings().getMaxTripHr();
                currentTripMaxHours = tripListTypeThree.get(position).getTripSettings().getMaxTripHr();
                vehicle_no = tripListTypeThree.get(position).getVehicleNo();
                tripListTypeThree.get(position).getTripType();
                int isWithoutGuard = tripListTypeThree.get(position).getTripSettings().getTripWithoutGuardAuthTypeThree();
                boolean isNeedToVerifyGuard = false;
                if (id == 1) {
                    if (!Utils.isLocationEnable(TripsActivity.this)) {
                        dialogLocation();
                    }
                    if (view != null && view.getId() == R.id.btn_trip) {
                        acceptBtnView = view;
                        acceptBtnView.setEnabled(false);
                    }
                    logEvent(3, tripIdThree, "accept");
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                    map.put(Constant.TYPE, Constant.ACCEPT);
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_THREE, map, binding.progress, true, TripsActivity.this);
                } else if (id == 5) {
                    logEvent(3, tripIdThree, "reject");
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                    map.put(Constant.TYPE, Constant.REJECT);
                    ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS_TYPE_THREE, map, binding.progress, true, TripsActivity.this);
                } else {
                    // A setting of 0 alone makes start and end require the guard code for type
                    // three.
                    if (isWithoutGuard == 0) {
                        isNeedToVerifyGuard = true;
                    }
                    if (!Utils.isLocationEnable(TripsActivity.this)) {
                        dialogLocation();
                    } else if (id == 2) {
                        sharedData.setInt(Constant.TRIP_STATUS, 2);
                        gettingLocation(2, maxTripHours, position, isNeedToVerifyGuard);
                    } else if (id == 3) {
                        sharedData.setInt(Constant.TRIP_STATUS, 3);
                        gettingLocation(3, maxTripHours, position, isNeedToVerifyGuard);
                    }
                }
            }
        });
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only types two and three send their locally started trip and reload when the network
            // comes back; type one ignores this broadcast.
            if (Constant.REFRESH_NETWORK_AVAILABLE_NOW.equals(intent.getAction())) {
                // Does nothing unless the local database holds a started trip of this type. For
                // type one it is called too, and then only the list reload is skipped.
                startLocallyStartedTrip(flag);
                if (flag == 2) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, TripsActivity.this);
                } else if (flag == 3) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, TripsActivity.this);
                }
            }
        }
    };

    @Override
    public void onSuccess(Object response) {
        if (response instanceof TripList) {
            TripList tripResponse = (TripList) response;
            // Stops the swipe spinner for pulled and automatic loads alike, whether or not the
            // reply succeeded.
            binding.swipeLayout.setRefreshing(false);
            if (tripResponse.getSuccess() == 1) {
                tripList.clear();
                tripList.addAll(tripResponse.getResult());
                // An empty result hides the list and shows the no-data text; the adapter is
                // notified only when there are rows.
                if (tripList.size() > 0) {
                    binding.recycler.setVisibility(View.VISIBLE);
                    binding.txtNoData.setVisibility(View.GONE);
                    tripListTypeOneAdapter.notifyDataSetChanged();
                } else {
                    binding.recycler.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // A reply whose success is not 1 also shows the no-data text, hiding any rows
                // already loaded.
                binding.recycler.setVisibility(View.GONE);
                binding.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (response instanceof AcceptTrip) {
            AcceptTrip acceptResponse = (AcceptTrip) response;
            // Re-enables the button disabled on tap for any accept-endpoint reply, success or
            // failure.
            if (acceptBtnView != null) {
                acceptBtnView.setEnabled(true);
            }
            if (acceptResponse.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), acceptResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                // On success the server's message is shown and the type-one list is reloaded, so
                // the row reflects its new state.
                ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, true, this);
            } else {
                Snackbar.make(binding.getRoot(), acceptResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof AcceptTripTwo) {
            AcceptTripTwo acceptResponse = (AcceptTripTwo) response;
            if (acceptBtnView != null) {
                acceptBtnView.setEnabled(true);
            }
            if (acceptResponse.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), acceptResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                // For types two and three, the accepted reply is written to the local database
                // under the current flag before the list is reloaded.
                db.addTripDataTwo(flag, acceptResponse);
                ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, this);
            } else {
                Snackbar.make(binding.getRoot(), acceptResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof AcceptTripThree) {
            AcceptTripThree acceptResponse = (AcceptTripThree) response;
            if (acceptBtnView != null) {
                acceptBtnView.setEnabled(true);
            }
            if (acceptResponse.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), acceptResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                db.addTripDataThree(flag, acceptResponse);
                ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, this);
            } else {
                Snackbar.make(binding.getRoot(), acceptResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof LocationRoute) {
            LocationRoute result = (LocationRoute) response;
            // With at least one route, distance becomes the length in the first section's summary
            // divided by 1000; for example, 12500 gives 12.5. With no routes, distance keeps its
            // per-fix value.
            if (result.getRoutes().size() > 0) {
                distance = result.getRoutes().get(0).getSections().get(0).getSummary().getLength();
                if (distance == 0) {
                    distance = 0;
                } else {
                    distance = distance / 1000;
                }
            }
            // The end request names currentTripId and uses the fix and address from the last tap.
            // Flag 1 goes to the type-one endpoint, and every other flag goes to the type-two
            // endpoint.
            HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                map.put(Constant.TYPE, Constant.END);
                map.put(Constant.LAT, String.valueOf(latitude));
                map.put(Constant.LONG, String.valueOf(longitude));
                map.put(Constant.DISTANCE, String.valueOf(distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
            ApiConnection.callAuthService(flag == 1 ? Constant.API_TRIP_START_END : Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, this);
        } else if (response instanceof TripStartEnd) {
            TripStartEnd result = (TripStartEnd) response;
            // On success the list for the current type is reloaded before the tracking service is
            // started or stopped.
            if (result.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
                if (flag == 1) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS, new HashMap<>(), binding.progress, true, this);
                } else if (flag == 2) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, this);
                } else if (flag == 3) {
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, this);
                }
                // Any status other than exactly Start counts as an end.
                if (!result.getStatus().equals("Start")) {
                    // Stops the type's tracking service and deletes the trip's local records.
                    stopLocationService();
                } else {
                    // A successful start launches the current type's foreground tracking service
                    // with the last tapped trip id and vehicle number.
                    startLocationService();
                }
            } else {
                Snackbar.make(binding.getRoot(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof TripListTypeTwo) {
            TripListTypeTwo tripResponse = (TripListTypeTwo) response;
            binding.swipeLayout.setRefreshing(false);
            if (tripResponse.getSuccess() == 1) {
                tripListTypeTwo.clear();
                tripListTypeTwo.addAll(tripResponse.getResult());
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
        } else if (response instanceof CSPSetting) {
            // CSP settings need no handling here
        } else if (response instanceof BulkLocation) {
            BulkLocation result = (BulkLocation) response;
            // On success the end request is sent with TRIP_ENDING 1, while every other end request
            // here sends 0. A failed bulk reply sends nothing and shows no message.
            if (result.getSuccess() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TYPE, Constant.END);
                map.put(Constant.LAT, String.valueOf(latitude));
                map.put(Constant.LONG, String.valueOf(longitude));
                map.put(Constant.DISTANCE, String.valueOf(distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.TRIP_ENDING, "1");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                String url;
                // Flags other than 1 and 2 fall through to the type-three endpoint and id.
                if (flag == 1) {
                    url = Constant.API_TRIP_START_END;
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                } else if (flag == 2) {
                    url = Constant.API_TRIP_START_END_TYPE_TWO;
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                } else {
                    url = Constant.API_TRIP_START_END_TYPE_THREE;
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                }
                ApiConnection.callAuthService(url, map, binding.progress, true, this);
            }
        } else if (response instanceof CheckAllPickupDropDoneTypeTwo) {
            CheckAllPickupDropDoneTypeTwo result = (CheckAllPickupDropDoneTypeTwo) response;
            // The pickups-and-drops check gates the end of a type-two trip. Success sends the end
            // with the fix and distance from the last tap; anything else shows the server's
            // message and leaves the trip running.
            if (result.getSuccess() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TYPE, Constant.END);
                map.put(Constant.LAT, String.valueOf(latitude));
                map.put(Constant.LONG, String.valueOf(longitude));
                map.put(Constant.DISTANCE, String.valueOf(distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.TRIP_ENDING, "0");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, this);
            } else {
                Snackbar.make(binding.getRoot(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof TripListTypeThree) {
            TripListTypeThree tripResponse = (TripListTypeThree) response;
            binding.swipeLayout.setRefreshing(false);
            if (tripResponse.getSuccess() == 1) {
                tripListTypeThree.clear();
                tripListTypeThree.addAll(tripResponse.getResult());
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
        } else if (response instanceof CheckAllPickupDropDoneTypeThree) {
            CheckAllPickupDropDoneTypeThree result = (CheckAllPickupDropDoneTypeThree) response;
            // Same gate for type three, ending tripIdThree at the type-three endpoint.
            if (result.getSuccess() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TYPE, Constant.END);
                map.put(Constant.LAT, String.valueOf(latitude));
                map.put(Constant.LONG, String.valueOf(longitude));
                map.put(Constant.DISTANCE, String.valueOf(distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.TRIP_ENDING, "0");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, this);
            } else {
                Snackbar.make(binding.getRoot(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof GuardVerify) {
            GuardVerify result = (GuardVerify) response;
            // The verify dialog is closed before success is checked, so a wrong code shows only a
            // snackbar and the driver must tap start again.
            if (dialogVerifyGuard != null) {
                dialogVerifyGuard.dismiss();
            }
            if (result.getSuccess() == 1) {
                HashMap<String, String> map = new HashMap<>();
                // A verified guard leads to the start request. It sends the current distance
                // field, not the literal 0 that direct starts send.
                map.put(Constant.TYPE, Constant.START);
                map.put(Constant.LAT, String.valueOf(latitude));
                map.put(Constant.LONG, String.valueOf(longitude));
                map.put(Constant.DISTANCE, String.valueOf(distance));
                map.put(Constant.ADDRESS, final_address);
                map.put(Constant.TRIP_ENDING, "0");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                String url;
                // Any flag other than 2 uses the type-three endpoint and tripIdThree.
                if (flag == 2) {
                    url = Constant.API_TRIP_START_END_TYPE_TWO;
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                } else {
                    url = Constant.API_TRIP_START_END_TYPE_THREE;
                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                }
                ApiConnection.callAuthService(url, map, binding.progress, true, this);
            } else {
                Snackbar.make(binding.getRoot(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 55 is used by every permission request in this activity.
        if (requestCode == 55) {
            if (grantResults.length > 0) {
                // On API 29 and later the results are read by position in the order requested:
                // fine location, coarse location, activity recognition.
                if (Build.VERSION.SDK_INT >= 29) {
                    // Both location entries must be granted. A denied activity-recognition entry
                    // only shows a message, and the battery dialog is offered only when all three
                    // are granted.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                            Snackbar.make(binding.getRoot(), getResources().getString(R.string.physical_permission), Snackbar.LENGTH_SHORT).show();
                        } else {
                            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                            // The exemption dialog appears only when the package is not already
                            // exempt from battery optimization.
                            if (!powerManager.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                                dialogBatteryOptimization();
                            }
                        }
                    } else {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.location_permission), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // Below 29 only the two location results are read; the battery-optimization
                    // check exists from API 23, hence the inner version test.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                            if (!powerManager.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                                dialogBatteryOptimization();
                            }
                        }
                    } else {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.location_permission), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for permissions only when none of the checked permissions is granted, since the
     * conditions are joined with &&. Otherwise it offers the battery-optimization exemption if the
     * app is not yet exempt.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION}, 55);
            } else {
                PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                // Throws NullPointerException at this point if the system returns no power
                // service.
                Objects.requireNonNull(powerManager);
                if (!powerManager.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                    dialogBatteryOptimization();
                    return;
                }
            }
        } else {
            int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionCheck1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
                String[] permissionReq = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                // Activity.requestPermissions exists from API 23, so on older versions nothing is
                // asked.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(permissionReq, 55);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    Objects.requireNonNull(powerManager);
                    if (!powerManager.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                        dialogBatteryOptimization();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Takes one location fix, reverse-geocodes it and sends the start step (action 2) or the end
     * step (action 3) for the current type. position and isNeedToVerifyGuard are passed on to the
     * guard and offline dialogs.
     */
    private void gettingLocation(int action, int maxHours, int position, boolean isNeedToVerifyGuard) {
        if (Utils.isLocationEnable(this)) {
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29 and later all three permissions must be granted. Otherwise it requests
                // them and sends nothing, so the driver must tap again after granting.
                if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION}, 55);
                } else {
                    // Registers this activity for GPS updates, but onLocationChanged is empty. The
                    // fix used comes from getLastKnownLocation below: GPS first, with the network
                    // provider as fallback.
                    locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                    if (locationManager != null) {
                        if (locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER) == null) {
                            location = locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
                        } else {
                            location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
                        }
                        // With no last known fix on either provider nothing is sent and no message
                        // is shown.
                        if (location != null) {
                            last_latitude = latitude;
                            last_longitude = longitude;
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            // distance is the straight-line km from the previous fix; the first fix has none.
                            distance = Utils.distanceKm(last_latitude, last_longitude, latitude, longitude);
                            // Fills final_address synchronously from the new coordinates before
                            // the request maps are built.
                            getAdd();

                            // For a start, type one posts at once. Type two needs both
                            // connectivity checks, and type three needs only isConnected. Offline
                            // types two and three go to the confirm dialog for a local start.
                            if (action == 2) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put(Constant.TYPE, Constant.START);
                                map.put(Constant.LAT, String.valueOf(latitude));
                                map.put(Constant.LONG, String.valueOf(longitude));
                                // A direct start always reports distance 0.
                                map.put(Constant.DISTANCE, String.valueOf(0));
                                map.put(Constant.ADDRESS, final_address);
                                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                if (flag == 1) {
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END, map, binding.progress, true, this);
                                } else if (flag == 2) {
                                    if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
                                        // With from 0, the guard dialog verifies the code online,
                                        // and its GuardVerify reply sends the start.
                                        if (isNeedToVerifyGuard) {
                                            dialogVerifySecurityGuard(flag, tripIdTwo, 0, position);
                                        } else {
                                            map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                                            ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, this);
                                        }
                                    } else {
                                        dialogOfflineConfirm(position, flag, tripIdTwo, isNeedToVerifyGuard);
                                    }
                                } else if (flag == 3) {
                                    if (Utils.isConnected(getApplicationContext())) {
                                        if (isNeedToVerifyGuard) {
                                            dialogVerifySecurityGuard(flag, tripIdThree, 0, position);
                                        } else {
                                            map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                                            ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, this);
                                        }
                                    } else {
                                        dialogOfflineConfirm(position, flag, tripIdThree, isNeedToVerifyGuard);
                                    }
                                }
                            } else if (action == 3) {
                                // For an end, type one posts the end directly with the
                                // straight-line distance. Types two and three first ask whether
                                // all pickups and drops are done, and onSuccess sends the end when
                                // that check succeeds.
                                if (flag == 1) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(Constant.TYPE, Constant.END);
                                    map.put(Constant.LAT, String.valueOf(latitude));
                                    map.put(Constant.LONG, String.valueOf(longitude));
                                    map.put(Constant.DISTANCE, String.valueOf(distance));
                                    map.put(Constant.ADDRESS, final_address);
                                    map.put(Constant.TRIP_ENDING, "0");
                                    map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END, map, binding.progress, true, this);
                                } else if (flag == 2) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                                    ApiConnection.callAuthService(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE, map, binding.progress, true, this);
                                } else if (flag == 3) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                                    ApiConnection.callAuthService(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE_THREE, map, binding.progress, true, this);
                                }
                            }

                        }
                    }
                }
            } else {
                // Below API 29 the same start and end steps run, but only the two location
                // permissions are required.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                    if (locationManager != null) {
                        if (locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER) == null) {
                            location = locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
                        } else {
                            location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
                        }
                        if (location != null) {
                            last_latitude = latitude;
                            last_longitude = longitude;
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            // distance is the straight-line km from the previous fix; the first fix has none.
                            distance = Utils.distanceKm(last_latitude, last_longitude, latitude, longitude);
                            getAdd();
                            if (action == 2) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put(Constant.TYPE, Constant.START);
                                map.put(Constant.LAT, String.valueOf(latitude));
                                map.put(Constant.LONG, String.valueOf(longitude));
                                map.put(Constant.DISTANCE, String.valueOf(0));
                                map.put(Constant.ADDRESS, final_address);
                                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                if (flag == 1) {
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END, map, binding.progress, true, this);
                                } else if (flag == 2) {
                                    if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
                                        if (isNeedToVerifyGuard) {
                                            dialogVerifySecurityGuard(flag, tripIdTwo, 0, position);
                                        } else {
                                            map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                                            ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, this);
                                        }
                                    } else {
                                        dialogOfflineConfirm(position, flag, tripIdTwo, isNeedToVerifyGuard);
                                    }
                                } else if (flag == 3) {
                                    if (Utils.isConnected(getApplicationContext())) {
                                        if (isNeedToVerifyGuard) {
                                            dialogVerifySecurityGuard(flag, tripIdThree, 0, position);
                                        } else {
                                            map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                                            ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, this);
                                        }
                                    } else {
                                        dialogOfflineConfirm(position, flag, tripIdThree, isNeedToVerifyGuard);
                                    }
                                }
                            } else if (action == 3) {
                                if (flag == 1) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(Constant.TYPE, Constant.END);
                                    map.put(Constant.LAT, String.valueOf(latitude));
                                    map.put(Constant.LONG, String.valueOf(longitude));
                                    map.put(Constant.DISTANCE, String.valueOf(distance));
                                    map.put(Constant.ADDRESS, final_address);
                                    map.put(Constant.TRIP_ENDING, "0");
                                    map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END, map, binding.progress, true, this);
                                } else if (flag == 2) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                                    ApiConnection.callAuthService(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE, map, binding.progress, true, this);
                                } else if (flag == 3) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                                    ApiConnection.callAuthService(Constant.API_CHECK_ALL_PICKUP_DROPS_DONE_THREE, map, binding.progress, true, this);
                                }
                            }
                        }
                    }
                } else {
                    // Missing location permission is requested, and the tap is not retried after
                    // the answer.
                    String[] permissionReq = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(permissionReq, 55);
                    }
                }
            }
        } else {
            // With location services off nothing is sent; the driver is sent to settings instead.
            dialogLocation();
        }
    }

    /**
     * Offers to open the system location settings. Cancel just closes, and the tapped action is
     * not repeated after returning.
     */
    private void dialogLocation() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.location_off)
                .setMessage(R.string.location_msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Opens the system prompt to exempt this package from battery optimization. The data URI is
     * package: followed by this app's package name.
     */
    public void dialogBatteryOptimization() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.battery_optimization_off)
                .setMessage(R.string.battery_optimization_msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Starts the tracking service for the current type as a foreground service, passing the last
     * tapped trip id, the type and vehicle_no. vehicle_no comes from the most recent row tap of
     * any action.
     */
    public void startLocationService() {
        String[] permissionReq;
        // Requests permissions and starts nothing only when none of the checked permissions is
        // granted; the activity-recognition permission is added to the request on API 29 and
        // later.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 29) {
                permissionReq = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION};
            } else {
                permissionReq = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            }
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(permissionReq, 55);
            }
        } else {
            // Any flag other than 1 or 2 falls through to the type-three service and tripIdThree.
            if (flag == 1) {
                Intent intent = new Intent(TripsActivity.this, TripOneLocationService.class);
                intent.putExtra(Constant.TRIP_ID, tripIdOne);
                intent.putExtra(Constant.FLAG, flag);
                intent.putExtra(Constant.VEHICLE_NO, vehicle_no);
                ContextCompat.startForegroundService(TripsActivity.this, intent);
            } else if (flag == 2) {
                Intent intent = new Intent(TripsActivity.this, TripTwoLocationService.class);
                intent.putExtra(Constant.TRIP_ID, tripIdTwo);
                intent.putExtra(Constant.FLAG, flag);
                intent.putExtra(Constant.VEHICLE_NO, vehicle_no);
                ContextCompat.startForegroundService(TripsActivity.this, intent);
            } else {
                Intent intent = new Intent(TripsActivity.this, TripThreeLocationService.class);
                intent.putExtra(Constant.TRIP_ID, tripIdThree);
                intent.putExtra(Constant.FLAG, flag);
                intent.putExtra(Constant.VEHICLE_NO, vehicle_no);
                ContextCompat.startForegroundService(TripsActivity.this, intent);
            }
        }
    }

    public void stopLocationService() {
        // The service class and trip id follow flag as in startLocationService, so the service
        // started for a trip is the one stopped here.
        stopService(new Intent(this, flag == 1 ? TripOneLocationService.class : flag == 2 ? TripTwoLocationService.class : TripThreeLocationService.class));
        if (flag == 1) {
            db.deleteTripData(tripIdOne, flag);
        } else if (flag == 2) {
            db.deleteTripData(tripIdTwo, flag);
            // For types two and three, the stored employees and guards are deleted only when
            // deleting the stored start returns true.
            if (db.deleteTripStartData(flag, tripIdTwo)) {
                db.deleteTripEmployees(flag, tripIdTwo);
                db.deleteTripGuards(flag, tripIdTwo);
            }
        } else {
            db.deleteTripData(tripIdThree, flag);
            if (db.deleteTripStartData(flag, tripIdThree)) {
                db.deleteTripEmployees(flag, tripIdThree);
                db.deleteTripGuards(flag, tripIdThree);
            }
        }
    }

    /**
     * Reverse-geocodes latitude and longitude into final_address as six comma-joined parts:
     * address line, locality, admin area, country, postal code and feature name. A part that is
     * null is appended as the text null, since StringBuilder appends null that way. If no geocoder
     * is present or the lookup throws IOException, final_address keeps its previous value, which
     * is null before any successful lookup.
     */
    private void getAdd() {
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        StringBuilder builder = new StringBuilder();
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                // No address found for this fix gives an empty final_address, as in the employee
                // screens.
                if (addresses == null || addresses.isEmpty()) {
                    final_address = "";
                    return;
                }
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
                builder.append(address).append(",").append(city).append(",").append(state).append(",").append(country).append(",").append(postalCode).append(",").append(knownName);
                final_address = builder.toString();
                System.out.println("address in ic_service-" + final_address);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag == 2) {
            if (sharedData.getBoolean(Constant.IS_NEED_TO_REFRESH)) {
                sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH, false);
                if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
                    startLocallyStartedTrip(flag);
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_TWO, new HashMap<>(), binding.progress, true, this);
                }
            }
        } else if (flag == 3) {
            if (sharedData.getBoolean(Constant.IS_NEED_TO_REFRESH_TYPE_THREE)) {
                sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH_TYPE_THREE, false);
                if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
                    startLocallyStartedTrip(flag);
                    ApiConnection.callAuthService(Constant.API_ALLOCATED_TRIPS_TYPE_THREE, new HashMap<>(), binding.progress, true, this);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init.
        unregisterReceiver(receiver);
        // The GPS updates that start and end taps register end with the screen.
        locationManager.removeUpdates(this);
    }

    /**
     * Confirmation dialog for ending the current trip. Yes sends the end with TRIP_ENDING 0 to the
     * current type's endpoint when connected, or shows a no-internet snackbar otherwise; both
     * buttons close the dialog.
     */
    private void dialogAlert() {
        Dialog dialog = new Dialog(this);
        DialogAlertBinding alertBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.dialog_alert, null, false);
        dialog.setContentView(alertBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertBinding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isConnected(TripsActivity.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TYPE, Constant.END);
                    map.put(Constant.LAT, String.valueOf(latitude));
                    map.put(Constant.LONG, String.valueOf(longitude));
                    map.put(Constant.DISTANCE, String.valueOf(distance));
                    map.put(Constant.ADDRESS, final_address);
                    map.put(Constant.TRIP_ENDING, "0");
                    map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                    String url;
                    if (flag == 1) {
                        url = Constant.API_TRIP_START_END;
                        map.put(Constant.TRIP_ID, String.valueOf(tripIdOne));
                    } else if (flag == 2) {
                        url = Constant.API_TRIP_START_END_TYPE_TWO;
                        map.put(Constant.TRIP_ID, String.valueOf(tripIdTwo));
                    } else {
                        url = Constant.API_TRIP_START_END_TYPE_THREE;
                        map.put(Constant.TRIP_ID, String.valueOf(tripIdThree));
                    }
                    ApiConnection.callAuthService(url, map, binding.progress, true, TripsActivity.this);
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        alertBinding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is not cancelable, so back is handled here to close it. Returning false
        // leaves the key event unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks whether to start the trip without a connection. If a guard is required, it opens the
     * guard dialog in local mode (from 1). Otherwise it stores the start locally, unless a trip of
     * the same type is already started locally.
     */
    private void dialogOfflineConfirm(int position, int tripType, int tripId, boolean isNeedToVerifyGuard) {
        Dialog dialog = new Dialog(this);
        DialogChangesBinding changesBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.dialog_changes, null, false);
        dialog.setContentView(changesBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        changesBinding.txtTitle.setText(getResources().getString(R.string.no_connection_want_to_continue));
        changesBinding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNeedToVerifyGuard) {
                        dialogVerifySecurityGuard(tripType, tripId, 1, position);
                    } else {
                        // Only one locally started trip per type is allowed; the check reads the
                        // local database, not the list.
                        if (db.isAnySameTypeTripStart(tripType)) {
                            Snackbar.make(binding.getRoot(), "First end already started trip.", Snackbar.LENGTH_SHORT).show();
                        } else {
                            // Stores the start coordinates and address with an empty guard code.
                            // Only when this returns true is the row marked as started,
                            // NetworkService launched with the trip id and type, and tracking
                            // started.
                            if (db.updateTripStart(tripType, tripId, latitude, longitude, final_address, "")) {
                                if (tripType == 2) {
                                    tripListTypeTwoAdapter.changeStatus(position);
                                } else if (tripType == 3) {
                                    tripListTypeThreeAdapter.changeStatus(position);
                                }
                                // startLocallyStartedTrip stops this service once the server
                                // accepts the stored start.
                                Intent intent = new Intent(TripsActivity.this, NetworkService.class);
                                intent.putExtra(Constant.TRIP_ID, tripId);
                                intent.putExtra(Constant.FLAG, tripType);
                                ContextCompat.startForegroundService(TripsActivity.this, intent);
                                startLocationService();
                            }
                        }
                }
                // Closes the dialog whatever happened above, including when another started trip
                // blocked the start.
                dialog.dismiss();
            }
        });
        changesBinding.btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * mainTripType is the trip type (2 or 3), from chooses server (0) or local (1) verification,
     * and position is the adapter row to update after a local start.
     */
    private void dialogVerifySecurityGuard(int mainTripType, int tripId, int from, int position) {
        dialogVerifyGuard = new Dialog(this);
        DialogVerifyGuardBinding alertBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.dialog_verify_guard, null, false);
        dialogVerifyGuard.setContentView(alertBinding.getRoot());
        dialogVerifyGuard.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code shows an error and leaves the dialog open without any request or
                // database check.
                String code = alertBinding.editCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    alertBinding.textInputCode.setError("please enter code to verify");
                } else {
                    Utils.closeKeyboard(TripsActivity.this);
                    if (from == 0) {
                        // The type is sent as the text two or three; any mainTripType other than 2
                        // counts as three.
                        String type = "two";
                        if (mainTripType == 2) {
                            type = "two";
                        } else {
                            type = "three";
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Constant.TYPE, type);
                        map.put(Constant.TRIP_ID, String.valueOf(tripId));
                        map.put(Constant.EMP_CODE, code);
                        // Uses the dialog's own progress view. The reply lands in the GuardVerify
                        // branch of onSuccess, which closes this dialog.
                        ApiConnection.callAuthService(Constant.API_GUARD_VERIFY_TRIP_TYPE_TWO_THREE, map, alertBinding.progress, true, TripsActivity.this);
                    } else {
                        // In local mode the code is checked against the database, and a result of
                        // 1 runs the same local start as dialogOfflineConfirm but stores the code.
                        // The dialog closes even when another started trip blocks the start; a
                        // non-matching code keeps it open with an error.
                        if (db.checkIsGuardVerify(mainTripType, tripId, code) == 1) {
                            if (db.isAnySameTypeTripStart(mainTripType)) {
                                Snackbar.make(binding.getRoot(), "First end already started trip.", Snackbar.LENGTH_SHORT).show();
                            } else {
                                if (db.updateTripStart(mainTripType, tripId, latitude, longitude, final_address, code)) {
                                    if (mainTripType == 2) {
                                        tripListTypeTwoAdapter.changeStatus(position);
                                    } else if (mainTripType == 3) {
                                        tripListTypeThreeAdapter.changeStatus(position);
                                    }
                                    Intent intent = new Intent(TripsActivity.this, NetworkService.class);
                                    intent.putExtra(Constant.TRIP_ID, tripId);
                                    intent.putExtra(Constant.FLAG, mainTripType);
                                    ContextCompat.startForegroundService(TripsActivity.this, intent);
                                    startLocationService();
                                }
                            }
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
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        dialogVerifyGuard.setCancelable(false);
        dialogVerifyGuard.show();
    }

    /**
     * Decides from the list returned by getTripEmployeeWithoutGuard. For Pickup it checks whether
     * the first entry's gender is exactly Female, and for Drop whether the last entry's is. For
     * example, genders [Male, Female] give false for Pickup and true for Drop. An empty list or
     * any other name gives false.
     */
    private boolean isCheckVerifyGuard(int tripType, int tripId, String name) {
        boolean temp = false;
        List<LocalEmployees> employeeList = db.getTripEmployeeWithoutGuard(tripType, tripId);
        if (employeeList.size() > 0) {
            if (name.equals("Pickup")) {
                if (employeeList.get(0).getGender().equals("Female")) {
                    temp = true;
                }
            } else if (name.equals("Drop")) {
                if (employeeList.get(employeeList.size() - 1).getGender().equals("Female")) {
                    temp = true;
                } else {
                    temp = false;
                }
            }
        } else {
            temp = false;
        }
        return temp;
    }

    /**
     * If the local database holds a started trip of this type, sends its stored start to the
     * type's no-connection endpoint: id, start coordinates, verified code and distance 0. On
     * success it updates the trip's status in the database and, only if that update succeeds,
     * stops NetworkService.
     */
    public void startLocallyStartedTrip(int type) {
        if (db.isAnySameTypeTripStart(type)) {
            LocalTrip localTrip = db.getSpecificTypeTripData(type);
            HashMap<String, String> map = new HashMap<>();
            map.put(Constant.TRIP_ID, String.valueOf(localTrip.getId()));
            map.put(Constant.TYPE, Constant.START);
            map.put(Constant.LAT, String.valueOf(localTrip.getStartLatitude()));
            map.put(Constant.LONG, String.valueOf(localTrip.getStartLongitude()));
            map.put(Constant.DISTANCE, String.valueOf(0));
            map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
            map.put(Constant.EMP_CODE, localTrip.getVerifyedEmpCode());
            // A new SpinKitView that is never added to the layout is passed as the progress view,
            // so this background send shows no spinner on screen.
            SpinKitView progress = new SpinKitView(getApplicationContext());
            String url;
            // Any type other than 2 uses the type-three endpoint.
            if (type == 2) {
                url = Constant.API_NO_CONNECTION_DATA_TWO;
            } else {
                url = Constant.API_NO_CONNECTION_DATA_THREE;
            }
            // An anonymous callback keeps this reply out of the activity's onSuccess; the reply is
            // cast to Common.
            ApiConnection.callAuthService(url, map, progress, false, new CallBack() {
                @Override
                public void onSuccess(Object response) {
                    Common result = (Common) response;
                    if (result.getSuccess() == 1) {
                        if (db.updateTripStatus(localTrip.getMainTripType(), localTrip.getId())) {
                            Intent intent = new Intent(getApplicationContext(), NetworkService.class);
                            stopService(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends a button-click analytics event with user, trip, device and button text. For example,
     * type 2, trip 57 and status accept give trip_data TripType-2, TripId-57 and a button_name of
     * click accept followed by a comma and the current date-time.
     */
    public void logEvent(int tripType, int tripId, String status) {
        Bundle params = new Bundle();
        String userMobile = sharedData.getString(Constant.USER_MOBILE);
        String userName = sharedData.getString(Constant.USER_NAME);
        // Joins the stored mobile number and name with a hyphen.
        String userData = userMobile+"-"+userName;
        String tripData = "TripType-"+tripType+", TripId-"+tripId;
        String buttonName = "click"+" "+status+","+Utils.getCurrentDateTime();
        params.putString("user_data", userData);
        params.putString("trip_data", tripData);
        params.putString("device_id", sharedData.getString(Constant.DEVICE_ID));
        params.putString("button_name", buttonName);
        mFirebaseAnalytics.logEvent(Constant.LOG_EVENT_BUTTON_CLICK, params);
    }
}
