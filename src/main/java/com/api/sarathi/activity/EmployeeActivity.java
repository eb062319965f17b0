/*
 * Lists the employees of one trip and sends each pickup, drop, no-show and trip end to the server,
 * picking the type-two or type-three endpoint from the flag extra. init copies the trip settings
 * from the intent extras and wires the list, refresh, back and end-trip controls. It then loads
 * the employees from the server when online, or from the local database when not. Every server
 * reply passes through onSuccess, which dispatches on the reply's class and updates the list, the
 * end-trip button or the screen. Actions that need a position go through gettingLocation, which
 * reads the last known fix and geocodes it into final_address before building the request. When a
 * trip end succeeds, the local trip rows are deleted and a per-type refresh flag is set before the
 * screen closes.
 */
package com.api.sarathi.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.R;
import com.api.sarathi.adapter.EmployeeAdapter;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityEmployeeBinding;
import com.api.sarathi.databinding.DialogAlertBinding;
import com.api.sarathi.databinding.DialogChangesBinding;
import com.api.sarathi.model.AcceptTripDataChange;
import com.api.sarathi.model.BulkLocation;
import com.api.sarathi.model.Common;
import com.api.sarathi.model.EmployeeNotShow;
import com.api.sarathi.model.EmployeePickupDrop;
import com.api.sarathi.model.LocalEmployees;
import com.api.sarathi.model.LocalTrip;
import com.api.sarathi.model.TripStartEnd;
import com.api.sarathi.model.TripTypeTwo;
import com.api.sarathi.model.VerifyEmployeeOTP;
import com.api.sarathi.service.NetworkService;
import com.api.sarathi.service.TripThreeLocationService;
import com.api.sarathi.service.TripTwoLocationService;
import com.api.sarathi.util.CodeInput;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own network callback and location listener, so every ApiConnection call here that
 * passes this reports back to onSuccess.
 */
public class EmployeeActivity extends AppCompatActivity implements CallBack, LocationListener {
    ActivityEmployeeBinding binding;
    /**
     * employeeAdapter shows the server list held in employees; employeeAdapterLocal shows
     * localEmployees read from the database while offline.
     */
    EmployeeAdapter employeeAdapter, employeeAdapterLocal;
    List<TripTypeTwo.Result.Employee> employees = new ArrayList<>();
    List<LocalEmployees> localEmployees = new ArrayList<>();
    SharedData sharedData;
    /**
     * Holds the OTP dialog so a VerifyEmployeeOTP reply can close it; the other dialogs keep their
     * own local references.
     */
    Dialog dialog;
    /**
     * flag is the trip type, 2 or 3, and selects the endpoint of every request; any other value
     * sends nothing. currentEmployeeId, currentPosition and currentTripType are set on each row
     * tap and read again when that action's reply arrives, so a second tap before the reply
     * changes which row the reply updates.
     */
    int flag, currentTripId, currentEmployeeId, currentPosition;
    /**
     * Trip settings copied from the intent extras; each stays 0 when its extra is absent. from ==
     * 1 opens the change dialog at start and makes Back return to TripsActivity.
     */
    int tripOtpVerify, tripMaxHours, tripEndAuto, sendOtpAllStartTrip, from, otp_verify_seconds;
    String currentTripType;
    DataBaseHelper db;
    /**
     * latitude and longitude hold the newest fix, last_* the one before it, and distance the km
     * between them; later end-trip requests reuse whatever these fields last held.
     */
    double longitude, latitude, last_longitude, last_latitude, distance;
    protected LocationManager locationManager;
    Location location;
    /**
     * Geocoded text of the latest fix, sent as the address with every position-based action.
     */
    String final_address;
    /**
     * Passed to requestLocationUpdates as the minimum movement in metres; the next constant is the
     * minimum interval in milliseconds.
     */
    private static final long MIN_DISTANCE_FOR_UPDATE = 10;
    private static final long MIN_TIME_FOR_UPDATE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_employee);
        init();
    }

    private void init() {
        sharedData = new SharedData(this);
        db = new DataBaseHelper(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(Constant.FLAG)) {
                flag = bundle.getInt(Constant.FLAG);
            }
            if (bundle.containsKey(Constant.TRIP_ID)) {
                currentTripId = bundle.getInt(Constant.TRIP_ID);
            }
            if (bundle.containsKey(Constant.IS_TRIP_OTP_VERIFY)) {
                tripOtpVerify = bundle.getInt(Constant.IS_TRIP_OTP_VERIFY);
            }
            if (bundle.containsKey(Constant.TRIP_MAX_HOURS)) {
                tripMaxHours = bundle.getInt(Constant.TRIP_MAX_HOURS);
            }
            if (bundle.containsKey(Constant.IS_TRIP_END_AUTO)) {
                tripEndAuto = bundle.getInt(Constant.IS_TRIP_END_AUTO);
            }
            if (bundle.containsKey(Constant.SEND_OTP_ALL_WHEN_START_TRIP)) {
                sendOtpAllStartTrip = bundle.getInt(Constant.SEND_OTP_ALL_WHEN_START_TRIP);
            }
            if (bundle.containsKey(Constant.FROM)) {
                from = bundle.getInt(Constant.FROM);
                // The change dialog opens at once, before the list request below is made.
                if (from == 1) {
                    dialogChangeList();
                }
            }
            if (bundle.containsKey(Constant.OTP_VERIFY_SECONDS)) {
                otp_verify_seconds = bundle.getInt(Constant.OTP_VERIFY_SECONDS);
            }

        }

        /**
         * Register receiver for the network available broadcast action
         */
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.REFRESH_NETWORK_AVAILABLE_NOW);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);


        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arriving with from == 1 means Back reopens the trip list with FROM set to the
                // trip type, instead of only closing this screen.
                if (from == 1) {
                    startActivity(new Intent(EmployeeActivity.this, TripsActivity.class).putExtra(Constant.FROM, flag));
                    finish();
                } else {
                    finish();
                }
            }
        });


        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both connectivity checks must pass. Otherwise the spinner is stopped here,
                // because no reply will arrive to stop it.
                if (Utils.isConnected(EmployeeActivity.this) && Utils.checkInternetAvailable()) {
                    if (flag == 2) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                        ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_DATA_EMPLOYEE, map, binding.progress, false, EmployeeActivity.this);
                    } else if (flag == 3) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                        ApiConnection.callAuthService(Constant.API_TRIP_TYPE_THREE_DATA_EMPLOYEE, map, binding.progress, false, EmployeeActivity.this);
                    }
                } else {
                    binding.swipeLayout.setRefreshing(false);
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // employeeAdapter is attached at first, even while empty, so the TripTypeTwo reply only
        // has to refill employees and notify it.
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        employeeAdapter = new EmployeeAdapter(this, employees, binding.getRoot());
        binding.recycler.setAdapter(employeeAdapter);
        // The adapter reports the chosen action in id: 2 for pickup or drop and 3 for no-show,
        // matching gettingLocation's type codes.
        employeeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                currentEmployeeId = employees.get(position).getEmployeeId();
                currentTripType = employees.get(position).getType();
                if (id == 2) {
                    // Any combination not matched by the two tests, such as OTPs already sent to
                    // everyone at trip start, opens the verify screen directly. For the
                    // OTP-request path, the Common reply opens the screen.
                    if (tripOtpVerify == 0) {
                        // without otp verification: drop or pick up directly
                        gettingLocation(2);
                    } else if (tripOtpVerify == 1 && sendOtpAllStartTrip == 0) {
                        // send otp to the employee
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                        map.put(Constant.EMPLOYEE_ID, String.valueOf(currentEmployeeId));
                        if (flag == 2) {
                            ApiConnection.callAuthService(Constant.API_SEND_OTP_TO_EMPLOYEE, map, binding.progress, true, EmployeeActivity.this);
                        } else if (flag == 3) {
                            ApiConnection.callAuthService(Constant.API_SEND_OTP_TO_EMPLOYEE_THREE, map, binding.progress, true, EmployeeActivity.this);
                        }
                    } else {
                        // open otp verify screen
                        startOTPVerifyScreen(1);
                    }
                } else if (id == 3) {
                    gettingLocation(3);
                }
            }
        });

        binding.btnEndTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gettingLocation(1);
            }
        });


        // First load: online fetches the server list; offline falls back to the employees saved
        // for this trip type and id.
        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            if (flag == 2) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_DATA_EMPLOYEE, map, binding.progress, true, EmployeeActivity.this);
            } else if (flag == 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                ApiConnection.callAuthService(Constant.API_TRIP_TYPE_THREE_DATA_EMPLOYEE, map, binding.progress, true, EmployeeActivity.this);
            }
        } else {
            localEmployees.clear();
            // Offline rows get an empty click listener, so taps do nothing until a server list
            // replaces this adapter. If the database returns no rows, the empty server adapter
            // stays attached.
            localEmployees.addAll(db.getTripEmployee(flag, currentTripId));
            if (localEmployees.size() > 0) {
                employeeAdapterLocal = new EmployeeAdapter(this, localEmployees, binding.getRoot(), 1);
                binding.recycler.setAdapter(employeeAdapterLocal);
                employeeAdapterLocal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
            }
        }


    }

    /**
     * Dispatches on the reply's class; replies of any other class are ignored.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof TripTypeTwo) {
            TripTypeTwo tripTypeTwo = (TripTypeTwo) response;
            // Stops the pull-to-refresh spinner after both the first load and later refreshes.
            binding.swipeLayout.setRefreshing(false);
            if (tripTypeTwo.getSuccess() == 1) {
                employees.clear();
                // The list is replaced, not merged, so statuses marked locally since the last load
                // give way to the server's values.
                employees.addAll(tripTypeTwo.getResult().getEmployees());
                if (employees.size() > 0) {
                    binding.txtNoData.setVisibility(View.GONE);
                    binding.recycler.setVisibility(View.VISIBLE);
                    employeeAdapter.notifyDataSetChanged();
                    // The button is updated only when rows exist; with none it keeps its previous
                    // visibility.
                    endTripBtnVisibility();
                } else {
                    binding.txtNoData.setVisibility(View.VISIBLE);
                    binding.recycler.setVisibility(View.GONE);
                }
            } else {
                binding.txtNoData.setVisibility(View.VISIBLE);
                binding.recycler.setVisibility(View.GONE);
            }

        } else if (response instanceof VerifyEmployeeOTP) {
            // The OTP dialog is closed whether or not verification passed; on success the pickup
            // or drop is sent with a fresh location.
            VerifyEmployeeOTP verifyOTPModal = (VerifyEmployeeOTP) response;
            if (dialog != null)
                dialog.dismiss();
            if (verifyOTPModal.getSuccess() == 1) {
                gettingLocation(2);
            } else {
                Snackbar.make(binding.getRoot(), verifyOTPModal.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof EmployeePickupDrop) {
            EmployeePickupDrop employeePickupDrop = (EmployeePickupDrop) response;
            if (employeePickupDrop.getSuccess() == 1) {
                // Auto-ending applies only to Drop trips with OTP verification and auto end both
                // set to 1; the trip type is compared case-insensitively here.
                if (currentTripType.equalsIgnoreCase("Drop") && tripOtpVerify == 1 && tripEndAuto == 1) {
                    // isLastEmployee runs before this employee's status is set, so it is true when
                    // this was the only pending row. For example, 4 employees with 3 already at
                    // status 1 gives 3 == 4 - 1, and the trip is ended through gettingLocation(1)
                    // instead of marking the row.
                    if (isLastEmployee()) {
                        gettingLocation(1);
                    } else {
                        // Marks both the adapter's button and the model, so endTripBtnVisibility
                        // counts the new status.
                        employeeAdapter.setButtonStatus(currentPosition);
                        employees.get(currentPosition).setStatus(1);
                        endTripBtnVisibility();
                        Snackbar.make(binding.getRoot(), employeePickupDrop.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    employeeAdapter.setButtonStatus(currentPosition);
                    employees.get(currentPosition).setStatus(1);
                    endTripBtnVisibility();
                    Snackbar.make(binding.getRoot(), employeePickupDrop.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(binding.getRoot(), employeePickupDrop.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof BulkLocation) {
            BulkLocation bulkLocation = (BulkLocation) response;
            if (bulkLocation.getSuccess() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                map.put(Constant.TYPE, Constant.END);
                map.put(Constant.LAT, String.valueOf(latitude));
                map.put(Constant.LONG, String.valueOf(longitude));
                map.put(Constant.DISTANCE, String.valueOf(distance));
                map.put(Constant.ADDRESS, final_address);
                // Unlike the other end-trip requests, TRIP_ENDING is "1" here. The coordinates,
                // distance and address are whatever the last gettingLocation call left.
                map.put(Constant.TRIP_ENDING, "1");
                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));

                if (flag == 2) {
                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, this);
                } else if (flag == 3) {
                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, this);
                }
            }
        } else if (response instanceof TripStartEnd) {
            TripStartEnd tripStartEnd = (TripStartEnd) response;
            if (tripStartEnd.getSuccess() == 1) {
                // Local trip data is removed before the message shows. Finishing waits for the
                // snackbar to be dismissed, and a failed end reply shows nothing.
                stopLocationService();
                Snackbar snackbar = Snackbar.make(binding.getRoot(), tripStartEnd.getMessage(), Snackbar.LENGTH_SHORT);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        finish();
                    }
                });
                snackbar.show();
            }
        } else if (response instanceof EmployeeNotShow) {
            EmployeeNotShow employeeNotShow = (EmployeeNotShow) response;
            if (employeeNotShow.getSuccess() == 1) {
                // A no-show completes the row the same way a pickup or drop does, so it counts
                // toward the End Trip button.
                employeeAdapter.setButtonStatus(currentPosition);
                employees.get(currentPosition).setStatus(1);
                endTripBtnVisibility();
                Snackbar.make(binding.getRoot(), employeeNotShow.getMessage(), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(binding.getRoot(), employeeNotShow.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof AcceptTripDataChange) {
            AcceptTripDataChange acceptTripDataChange = (AcceptTripDataChange) response;
            if (acceptTripDataChange.getSuccess() == 1) {
                Snackbar.make(binding.getRoot(), acceptTripDataChange.getMessage(), Snackbar.LENGTH_SHORT).show();
                // After the server accepts the changes, the list is fetched again to show the
                // updated employees.
                if (flag == 2) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_DATA_EMPLOYEE, map, binding.progress, true, EmployeeActivity.this);
                } else if (flag == 3) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    ApiConnection.callAuthService(Constant.API_TRIP_TYPE_THREE_DATA_EMPLOYEE, map, binding.progress, true, EmployeeActivity.this);
                }
            } else {
                Snackbar.make(binding.getRoot(), acceptTripDataChange.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (response instanceof Common) {
            Common common = (Common) response;
            // The success code is passed on as the verify screen's flag: 1 or 2. Any other code
            // shows the server message and opens nothing.
            if (common.getSuccess() == 1) {
                startOTPVerifyScreen(1);
            } else if (common.getSuccess() == 2) {
                startOTPVerifyScreen(2);
            } else {
                Snackbar.make(binding.getRoot(), common.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hands the current trip, employee and settings to OTPVerifyActivity. flagNext is the Common
     * success code, or 1 when no OTP request came first. IS_LAST_EMPLOYEE is computed from the
     * statuses at launch, and onResume applies the outcome through shared flags.
     */
    public void startOTPVerifyScreen(int flagNext) {
        Intent intent = new Intent(EmployeeActivity.this, OTPVerifyActivity.class);
        intent.putExtra(Constant.TRIP_TYPE, flag);
        intent.putExtra(Constant.TRIP_ID, currentTripId);
        intent.putExtra(Constant.EMPLOYEE_ID, currentEmployeeId);
        intent.putExtra(Constant.TRIP_TYPE_PICK_DROP, currentTripType);
        intent.putExtra(Constant.IS_TRIP_END_AUTO, tripEndAuto);
        intent.putExtra(Constant.TRIP_MAX_HOURS, tripMaxHours);
        intent.putExtra(Constant.IS_LAST_EMPLOYEE, isLastEmployee());
        intent.putExtra(Constant.FLAG, flagNext);
        intent.putExtra(Constant.OTP_VERIFY_SECONDS, otp_verify_seconds);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 55 is the request code gettingLocation uses. Only the first result, fine location, is
        // checked. A grant leads to the battery-optimization prompt on API 23+ if the app is not
        // exempt, but the tapped action is not retried, so the user has to tap again.
        if (requestCode == 55) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    String packageName = getApplicationContext().getPackageName();
                    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                    if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                        dialogBatteryOptimization();
                    }
                }
            } else {
                Snackbar.make(binding.getRoot(), getResources().getString(R.string.location_permission), Snackbar.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a dialog around a CodeInput. The verify request is sent only once the code is
     * complete, and its VerifyEmployeeOTP reply closes the dialog through the dialog field.
     */
    private void dialogOTP() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_otp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // One-element arrays let the anonymous listeners store values that the click handler reads
        // later.
        boolean[] isCodeReddy = new boolean[1];
        String[] otp = new String[1];
        CodeInput codeInput = dialog.findViewById(R.id.code_input);
        codeInput.setCodeReadyListener(new CodeInput.codeReadyListener() {
            @Override
            public void onCodeReady(Character[] code) {
                isCodeReddy[0] = true;
                otp[0] = Arrays.toString(code);
                // Joins the characters into a bare string: ['1','2','3','4'] becomes "[1, 2, 3,
                // 4]" from Arrays.toString, and stripping brackets, commas and spaces leaves
                // "1234".
                otp[0] = otp[0].replace("[", "").replace("]", "").replace(",", "").replace(" ", "");
            }
        });

        SpinKitView spinKitView = dialog.findViewById(R.id.progress);
        TextView btn = dialog.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCodeReddy[0]) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    map.put(Constant.EMPLOYEE_ID, String.valueOf(currentEmployeeId));
                    map.put(Constant.OTP, otp[0]);
                    if (flag == 2) {
                        ApiConnection.callAuthService(Constant.API_VERIFY_EMPLOYEE_OTP, map, spinKitView, true, EmployeeActivity.this);
                    } else if (flag == 3) {
                        ApiConnection.callAuthService(Constant.API_VERIFY_EMPLOYEE_OTP_THREE, map, spinKitView, true, EmployeeActivity.this);
                    }
                } else {
                    Snackbar.make(binding.getRoot(), "please enter proper code.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // setCancelable(false) blocks outside taps and the default back handling, so this listener
        // closes the dialog on Back itself. Returning false leaves the key event unconsumed.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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


    /*
     * type 1-> End trip
     * type 2-> Drop or pickup
     * type 3-> Employee not shows
     * */
    private void gettingLocation(int type) {
        // With location services off, only the settings dialog is shown and no request is sent.
        if (Utils.isLocationEnable(this)) {
            String[] perm = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

            // Both permissions must be granted. Otherwise they are requested under code 55 on API
            // 23+, and on older versions nothing happens.
            if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(EmployeeActivity.this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Registers for GPS updates at most every 1000 ms or 10 m. onLocationChanged is
                // empty, so the fix actually used comes from getLastKnownLocation below.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);

                if (locationManager != null) {
                    // The GPS fix is preferred, and the network fix is used only when GPS has
                    // none. If both are null, the method ends without sending anything or showing
                    // a message.
                    if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    } else {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                    if (location != null) {
                        last_latitude = latitude;
                        last_longitude = longitude;
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // distance is the straight-line km from the previous fix; the first fix has none.
                        distance = Utils.distanceKm(last_latitude, last_longitude, latitude, longitude);
                        // getAdd runs synchronously, so final_address is filled before any request
                        // map below is built.
                        getAdd();
                        // End trip sends TRIP_ENDING "0" together with the distance from the
                        // previous fix.
                        if (type == 1) {
                            if (flag == 2) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                map.put(Constant.TYPE, Constant.END);
                                map.put(Constant.LAT, String.valueOf(latitude));
                                map.put(Constant.LONG, String.valueOf(longitude));
                                map.put(Constant.DISTANCE, String.valueOf(distance));
                                map.put(Constant.ADDRESS, final_address);
                                map.put(Constant.TRIP_ENDING, "0");
                                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, this);
                            } else if (flag == 3) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                map.put(Constant.TYPE, Constant.END);
                                map.put(Constant.LAT, String.valueOf(latitude));
                                map.put(Constant.LONG, String.valueOf(longitude));
                                map.put(Constant.DISTANCE, String.valueOf(distance));
                                map.put(Constant.ADDRESS, final_address);
                                map.put(Constant.TRIP_ENDING, "0");
                                map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, this);
                            }

                        } else if (type == 2) {
                            // Pickup or drop sends no distance. TYPE is set only for the exact
                            // strings Drop or Pickup, so any other value sends no TYPE at all.
                            HashMap<String, String> map = new HashMap<>();
                            map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                            map.put(Constant.EMPLOYEE_ID, String.valueOf(currentEmployeeId));
                            map.put(Constant.LAT, String.valueOf(latitude));
                            map.put(Constant.LONG, String.valueOf(longitude));
                            map.put(Constant.ADDRESS, final_address);
                            if (currentTripType.equals("Drop")) {
                                map.put(Constant.TYPE, Constant.DROP);
                            } else if (currentTripType.equals("Pickup")) {
                                map.put(Constant.TYPE, Constant.PICKUP);
                            }
                            if (flag == 2) {
                                ApiConnection.callAuthService(Constant.API_DROP_PICKUP_EMPLOYEE, map, binding.progress, true, this);
                            } else if (flag == 3) {
                                ApiConnection.callAuthService(Constant.API_DROP_PICKUP_EMPLOYEE_THREE, map, binding.progress, true, this);
                            }
                        } else {
                            // Reached for type 3 and for any type other than 1 or 2; reports the
                            // employee as not come at the current position.
                            HashMap<String, String> map = new HashMap<>();
                            map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                            map.put(Constant.EMPLOYEE_ID, String.valueOf(currentEmployeeId));
                            map.put(Constant.LAT, String.valueOf(latitude));
                            map.put(Constant.LONG, String.valueOf(longitude));
                            map.put(Constant.ADDRESS, final_address);
                            if (flag == 2) {
                                ApiConnection.callAuthService(Constant.API_EMPLOYEE_NOT_COME, map, binding.progress, true, this);
                            } else if (flag == 3) {
                                ApiConnection.callAuthService(Constant.API_EMPLOYEE_NOT_COME_THREE, map, binding.progress, true, this);
                            }
                        }
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(perm, 55);
                }
            }
        } else {
            dialogLocation();
        }
    }

    /**
     * Reverse-geocodes latitude and longitude into final_address. It joins the first result's
     * address line, locality, admin area, country, postal code and feature name with commas.
     */
    private void getAdd() {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        StringBuilder address_1 = new StringBuilder();
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                // A null part is appended as the text "null" by StringBuilder. An empty result
                // list sets final_address to an empty string.
                if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
                    String add = addresses.get(0).getAddressLine(0);
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String postal = addresses.get(0).getPostalCode();
                    String name = addresses.get(0).getFeatureName();
                    address_1.append(add).append(",");
                    address_1.append(city).append(",");
                    address_1.append(state).append(",");
                    address_1.append(country).append(",");
                    address_1.append(postal).append(",");
                    address_1.append(name);
                }
                final_address = address_1.toString();
                System.out.println("address in ic_service-" + final_address);
            } catch (IOException e) {
                // On IOException, or when no Geocoder is present, final_address keeps its previous
                // value.
                e.printStackTrace();
            }
        }
    }

    /*
     * Location off dialog
     * */
    private void dialogLocation() {
        new AlertDialog.Builder(this).setTitle(R.string.location_off).setMessage(R.string.location_msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK opens the system location settings; the tapped action is not resumed when the
                // user returns.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /*
     * Dialog for battery  optimization
     * */
    public void dialogBatteryOptimization() {
        new AlertDialog.Builder(this).setTitle(R.string.battery_optimization_off).setMessage(R.string.battery_optimization_msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The package: URI names this app as the one asking to be exempt from battery
                // optimization.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /*
     * delete all data and notify list to refresh
     * on trip ended
     * */
    public void stopLocationService() {
        // Any flag other than 2 stops the type-three location service.
        stopService(new Intent(this, flag == 2 ? TripTwoLocationService.class : TripThreeLocationService.class));
        // Trip Refresh Notify
        if (flag == 2) {
            db.deleteTripData(currentTripId, 2);

            // Employee and guard rows are removed only when deleting the start record reports
            // success.
            if (db.deleteTripStartData(flag, currentTripId)) {
                db.deleteTripEmployees(flag, currentTripId);
                db.deleteTripGuards(flag, currentTripId);
            }
            // The refresh flag is kept per trip type, so only the matching list is marked for
            // reload.
            sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH, true);
        } else if (flag == 3) {
            db.deleteTripData(currentTripId, 3);

            if (db.deleteTripStartData(flag, currentTripId)) {
                db.deleteTripEmployees(flag, currentTripId);
                db.deleteTripGuards(flag, currentTripId);
            }
            sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH_TYPE_THREE, true);
        }

    }

    /**
     * Shows End Trip only when every employee has status 1. An empty list also counts as complete,
     * since 0 equals 0.
     */
    public void endTripBtnVisibility() {
        int countStatus = 0;
        for (int i = 0; i < employees.size(); i++) {
            if (employees.get(i).getStatus() == 1) {
                countStatus++;
            }
        }
        if (countStatus == employees.size()) {
            binding.btnEndTrip.setVisibility(View.VISIBLE);
        } else {
            binding.btnEndTrip.setVisibility(View.GONE);
        }
    }

    /**
     * True when exactly one employee is not at status 1: with 5 employees, 4 must be done. An
     * empty list gives 0 == -1 and a fully done list of 5 gives 5 == 4; both return false.
     */
    public boolean isLastEmployee() {
        boolean pickDrop = false;
        int countStatus = 0;
        for (int i = 0; i < employees.size(); i++) {
            if (employees.get(i).getStatus() == 1) {
                ++countStatus;
            }
        }
        if (countStatus == employees.size() - 1) {
            pickDrop = true;
        } else {
            pickDrop = false;
        }
        return pickDrop;
    }

    /*
     * refresh the list when the network is available again
     * */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.REFRESH_NETWORK_AVAILABLE_NOW.equals(intent.getAction())) {
                // A fresh adapter over employees replaces whichever adapter was showing, including
                // the offline one, before the server list is requested again.
                employeeAdapter = new EmployeeAdapter(EmployeeActivity.this, employees, binding.getRoot());
                binding.recycler.setAdapter(employeeAdapter);

                if (flag == 2) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    ApiConnection.callAuthService(Constant.API_TRIP_TYPE_TWO_DATA_EMPLOYEE, map, binding.progress, true, EmployeeActivity.this);
                } else if (flag == 3) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    ApiConnection.callAuthService(Constant.API_TRIP_TYPE_THREE_DATA_EMPLOYEE, map, binding.progress, true, EmployeeActivity.this);
                }

            }
        }
    };

    /**
     * Confirms ending the trip. Yes sends the end request with the coordinates, distance and
     * address left by the last gettingLocation call and TRIP_ENDING "0", without reading a new
     * fix. Only isConnected is checked, and the dialog closes whether or not a request went out.
     */
    private void dialogAlert() {
        Dialog dialog = new Dialog(this);
        DialogAlertBinding dialogAlertBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_alert, null, false);
        dialog.setContentView(dialogAlertBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAlertBinding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isConnected(EmployeeActivity.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    map.put(Constant.TYPE, Constant.END);
                    map.put(Constant.LAT, String.valueOf(latitude));
                    map.put(Constant.LONG, String.valueOf(longitude));
                    map.put(Constant.DISTANCE, String.valueOf(distance));
                    map.put(Constant.ADDRESS, final_address);
                    map.put(Constant.TRIP_ENDING, "0");
                    map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                    if (flag == 2) {
                        ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, map, binding.progress, true, EmployeeActivity.this);
                    } else if (flag == 3) {
                        ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, map, binding.progress, true, EmployeeActivity.this);
                    }
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialogAlertBinding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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

    private void dialogChangeList() {
        Dialog dialog = new Dialog(this);
        // This local binding shadows the activity's field, so the progress view and snackbar root
        // are reached through EmployeeActivity.this.binding.
        DialogChangesBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_changes, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isConnected(EmployeeActivity.this)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    // The trip type goes as TYPE; the AcceptTripDataChange reply then reloads the
                    // list.
                    map.put(Constant.TYPE, String.valueOf(flag));
                    ApiConnection.callAuthService(Constant.API_ACCEPT_CHANGES_RUNTIME, map, EmployeeActivity.this.binding.progress, true, EmployeeActivity.this);
                    dialog.dismiss();
                } else {
                    Snackbar.make(EmployeeActivity.this.binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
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
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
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


    @Override
    protected void onResume() {
        super.onResume();
        // Online resumes first push any trip that was started while offline.
        if (Utils.isConnected(getApplicationContext()) && Utils.checkInternetAvailable()) {
            /* Start Locally started Trip */
            startLocallyStartedTrip();
            // IS_TRIP_END closes this screen. It is cleared first so that it acts only once.
            if (sharedData.getBoolean(Constant.IS_TRIP_END)) {
                sharedData.setBoolean(Constant.IS_TRIP_END, false);
                finish();
            } else if (employeeAdapter != null) {
                // IS_EMPLOYEE_PICK_DROP marks the row at currentPosition, the one last tapped, as
                // done and is cleared so it applies only once.
                if (employees.size() > 0 && sharedData.getBoolean(Constant.IS_EMPLOYEE_PICK_DROP)) {
                    sharedData.setBoolean(Constant.IS_EMPLOYEE_PICK_DROP, false);
                    employeeAdapter.setButtonStatus(currentPosition);
                    employees.get(currentPosition).setStatus(1);
                    endTripBtnVisibility();
                }
            }
        } else {
            // Offline resumes reload the saved employees each time; this adapter gets no click
            // listener.
            localEmployees.clear();
            localEmployees.addAll(db.getTripEmployee(flag, currentTripId));
            if (localEmployees.size() > 0) {
                employeeAdapterLocal = new EmployeeAdapter(this, localEmployees, binding.getRoot(), 1);
                binding.recycler.setAdapter(employeeAdapterLocal);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister the receiver registered in init would outlive the activity.
        unregisterReceiver(receiver);
        // The GPS updates that gettingLocation registers end with the screen.
        locationManager.removeUpdates(this);
    }

    /**
     * If the database holds a started trip of this screen's type, sends its start with the stored
     * start coordinates, distance 0 and the verified employee code. The id sent is the stored
     * trip's, not currentTripId.
     */
    public void startLocallyStartedTrip() {
        if (db.isAnySameTypeTripStart(flag)) {
            LocalTrip localTrip = db.getSpecificTypeTripData(flag);
            HashMap<String, String> map = new HashMap<>();
            map.put(Constant.TRIP_ID, String.valueOf(localTrip.getId()));
            map.put(Constant.TYPE, Constant.START);
            map.put(Constant.LAT, String.valueOf(localTrip.getStartLatitude()));
            map.put(Constant.LONG, String.valueOf(localTrip.getStartLongitude()));
            map.put(Constant.DISTANCE, String.valueOf(0));
            map.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
            map.put(Constant.EMP_CODE, localTrip.getVerifyedEmpCode());


            // local trip not started on server
            String apiUrl = flag == 2 ? Constant.API_NO_CONNECTION_DATA_TWO : Constant.API_NO_CONNECTION_DATA_THREE;
            // The reply goes to its own callback rather than onSuccess, with a throwaway
            // SpinKitView as the progress view.
            ApiConnection.callAuthService(apiUrl, map, new SpinKitView(getApplicationContext()), false, new CallBack() {
                @Override
                public void onSuccess(Object response) {
                    Common common = (Common) response;
                    if (common.getSuccess() == 1) {
                        // NetworkService is stopped only after the local trip status update
                        // reports success.
                        if (db.updateTripStatus(localTrip.getMainTripType(), localTrip.getId())) {
                            Intent serviceIntent = new Intent(getApplicationContext(), NetworkService.class);
                            stopService(serviceIntent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Left empty: positions are read on demand in gettingLocation, so fixes delivered here are
     * dropped.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Provider and status changes are not acted on; a disabled provider is caught by the
     * isLocationEnable check on the next action.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
