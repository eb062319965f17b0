/*
 * Drives the screen where a driver confirms an employee's pickup or drop, either with an OTP
 * checked by the server or, once a countdown ends, without one. A verified OTP and the without-OTP
 * button both lead to gettingLocation(1), which reads the last known position, reverse-geocodes it
 * into final_address and posts the pickup or drop. The EmployeePickupDrop reply either closes the
 * screen or, for the last employee of a drop trip set to end automatically, calls
 * gettingLocation(2) to post the trip end. A successful TripStartEnd reply stops the tracking
 * service and clears the trip from the local database and shared flags before finishing. Every
 * server reply comes back through onSuccess, which branches on the reply's class, and trip_type 2
 * or 3 picks which set of endpoints each request goes to.
 */
package com.api.sarathi.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityOTPVerifyBinding;
import com.api.sarathi.databinding.DialogAlertBinding;
import com.api.sarathi.model.BulkLocation;
import com.api.sarathi.model.EmployeePickupDrop;
import com.api.sarathi.model.TripStartEnd;
import com.api.sarathi.model.VerifyEmployeeOTP;
import com.api.sarathi.service.TripThreeLocationService;
import com.api.sarathi.service.TripTwoLocationService;
import com.api.sarathi.util.CodeInput;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import in.aabhasjindal.otptextview.OTPListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the ApiConnection callback for every request it makes, and as the LocationListener
 * passed when it registers for GPS updates.
 */
public class OTPVerifyActivity extends AppCompatActivity implements CallBack, LocationListener {

    /**
     * Inflated in onCreate before init runs; every handler below reaches the views through it.
     */
    ActivityOTPVerifyBinding binding;
    /**
     * True when the intent marks this employee as the trip's last. Together with a Drop type and
     * tripEndAuto 1, it makes a successful drop go on to end the trip.
     */
    boolean isLastEmployee = false;
    /**
     * Used to register GPS updates and to read last known fixes; the updates are removed in
     * onDestroy.
     */
    protected LocationManager locationManager;
    /**
     * Set true by onOTPComplete and false on any later edit of otpView; the verify button sends
     * nothing while it is false.
     */
    boolean isCodeReady = false;
    final String[] otp = new String[1];
    final boolean[] isCodeReddy = new boolean[1];
    /**
     * Static, so the 5-second tap guard on the verify button holds across every instance of this
     * screen, not only this one. elapsedRealtime keeps counting through sleep and wall-clock
     * changes.
     */
    private static long mLastClick2;
    /**
     * Static tap guard for the without-OTP button, working the same way as mLastClick2.
     */
    private static long mLastClick;
    SharedData sharedData;
    /**
     * Expected to be "Drop" or "Pickup". It labels the action button and picks the TYPE sent with
     * the pickup/drop request. Compared case-insensitively, it also decides the automatic trip
     * end. It must come in the intent, because init calls concat on it.
     */
    String currentTripTypePickDrop;
    int currentTripId, currentEmployeeId;
    DataBaseHelper db;
    /**
     * trip_type 2 or 3 selects the endpoint for every request. tripEndAuto 1 allows the automatic
     * end after the last drop. otp_verify_seconds is the countdown length. flag 2 opens the screen
     * with the without-OTP button already enabled.
     */
    int tripMaxHours, otp_verify_seconds, trip_type, tripEndAuto, flag;
    /**
     * Last fix read by gettingLocation, from the GPS provider or, when GPS has none, from the
     * network provider.
     */
    Location location;
    /**
     * latitude and longitude hold the latest fix and start at 0.0. They are sent with every
     * pickup, drop and trip-end request.
     */
    double latitude;
    double longitude;
    /**
     * Passed to requestLocationUpdates as metres (10 m) and, below, as milliseconds (1000 ms).
     */
    private static final long MIN_DISTANCE_FOR_UPDATE = 10;
    private static final long MIN_TIME_FOR_UPDATE = 1000;
    /**
     * last_latitude and last_longitude are copies of the fix before the latest one, taken just
     * before latitude and longitude are overwritten.
     */
    double last_latitude, last_longitude, distance;
    /**
     * Reverse-geocoded address of the latest fix, built by getAdd. It stays null until a lookup
     * succeeds and keeps its last value when a lookup throws.
     */
    String final_address;

    /**
     * Binds the layout before init, because init writes straight to views such as txtTime and
     * btnAction.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_o_t_p_verify);
        init();
    }

    /**
     * Reads the trip context from the intent extras, sets the buttons' starting state and wires
     * every listener. Absent extras leave their fields at Java defaults: 0, false or null.
     */
    private void init() {
        sharedData = new SharedData(this);
        db = new DataBaseHelper(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(Constant.TRIP_TYPE)) {
                trip_type = bundle.getInt(Constant.TRIP_TYPE);
            }
            if (bundle.containsKey(Constant.TRIP_ID)) {
                currentTripId = bundle.getInt(Constant.TRIP_ID);
            }
            if (bundle.containsKey(Constant.EMPLOYEE_ID)) {
                currentEmployeeId = bundle.getInt(Constant.EMPLOYEE_ID);
            }
            if (bundle.containsKey(Constant.TRIP_TYPE_PICK_DROP)) {
                currentTripTypePickDrop = bundle.getString(Constant.TRIP_TYPE_PICK_DROP);
            }
            if (bundle.containsKey(Constant.IS_TRIP_END_AUTO)) {
                tripEndAuto = bundle.getInt(Constant.IS_TRIP_END_AUTO);
            }
            if (bundle.containsKey(Constant.IS_LAST_EMPLOYEE)) {
                isLastEmployee = bundle.getBoolean(Constant.IS_LAST_EMPLOYEE);
            }
            if (bundle.containsKey(Constant.TRIP_MAX_HOURS)) {
                tripMaxHours = bundle.getInt(Constant.TRIP_MAX_HOURS);
            }
            // With no OTP_VERIFY_SECONDS extra, the action button keeps its layout state and no
            // countdown starts, because otp_verify_seconds stays 0.
            if (bundle.containsKey(Constant.OTP_VERIFY_SECONDS)) {
                otp_verify_seconds = bundle.getInt(Constant.OTP_VERIFY_SECONDS);
                // Zero seconds means there is nothing to wait for, so the without-OTP button turns
                // pink and is enabled at once. Any other value keeps it disabled until the
                // countdown below finishes.
                if (otp_verify_seconds == 0) {
                    binding.txtTime.setText("0:00");
                    binding.btnAction.setBackground(getResources().getDrawable(R.drawable.bg_btn_pink));
                    binding.btnAction.setEnabled(true);
                } else {
                    binding.btnAction.setEnabled(false);
                }
            }
            if (bundle.containsKey(Constant.FLAG)) {
                flag = bundle.getInt(Constant.FLAG);
                // flag 2 opens both paths from the start: the without-OTP button is enabled and
                // verify turns green, and the countdown below is skipped. Verify still sends only
                // once the OTP boxes are complete.
                if (flag == 2) {
                    binding.txtTime.setText("0:00");
                    binding.btnAction.setBackground(getResources().getDrawable(R.drawable.bg_btn_pink));
                    binding.btnAction.setEnabled(true);
                    binding.btnVerify.setBackground(getResources().getDrawable(R.drawable.bg_btn_green));
                }
            }
        }

        // Leaves the screen without sending anything.
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // Sends the typed OTP for the current trip and employee. The reply arrives in onSuccess as
        // a VerifyEmployeeOTP.
        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (isCodeReady) {
                    // A tap within 5000 ms of the last accepted tap is ignored. For example, taps
                    // at 10000 ms and 13000 ms send one request, while a third tap at 15000 ms
                    // sends again.
                    if (SystemClock.elapsedRealtime() - mLastClick2 < 5000) {
                        return;
                    }
                    mLastClick2 = SystemClock.elapsedRealtime();
                    // Stays disabled until the VerifyEmployeeOTP reply re-enables it in onSuccess.
                    binding.btnVerify.setEnabled(false);
                    Utils.closeKeyboard(OTPVerifyActivity.this);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                    hashMap.put(Constant.EMPLOYEE_ID, String.valueOf(currentEmployeeId));
                    // The code is read from otpView at tap time, so the request carries what the
                    // boxes hold now.
                    hashMap.put(Constant.OTP, binding.otpView.getOTP());
                    // trip_type 2 and 3 have separate verify endpoints; for any other value no
                    // request is sent.
                    if (trip_type == 2) {
                        ApiConnection.callAuthService(Constant.API_VERIFY_EMPLOYEE_OTP, hashMap, binding.progress, true, OTPVerifyActivity.this);
                    } else if (trip_type == 3) {
                        ApiConnection.callAuthService(Constant.API_VERIFY_EMPLOYEE_OTP_THREE, hashMap, binding.progress, true, OTPVerifyActivity.this);
                    }
                } else {
                    Snackbar.make(binding.getRoot(), "please enter proper OTP.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Posts the pickup or drop without an OTP. The button becomes usable only when the
        // countdown ends, when the seconds are zero, or when flag is 2.
        binding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Same 5-second guard as the verify button, kept in its own static timestamp so
                // the two buttons do not block each other.
                if (SystemClock.elapsedRealtime() - mLastClick < 5000) {
                    return;
                }
                mLastClick = SystemClock.elapsedRealtime();
                Utils.closeKeyboard(OTPVerifyActivity.this);
                gettingLocation(1);
            }
        });

        // Builds a label such as "Pickup without OTP" from the pick/drop extra.
        binding.btnAction.setText(currentTripTypePickDrop.concat(" ").concat("without OTP"));

        // The countdown runs only when there is time to wait and flag is not 2, because both other
        // cases already enabled the button above. For example, 90 seconds gives a 90000 ms timer
        // that ticks once a second.
        if (otp_verify_seconds > 0 && flag != 2) {
            new CountDownTimer(otp_verify_seconds * 1000, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left as minutes and two-digit seconds, e.g. 12500 ms
                    // remaining shows "0:12" and 75000 ms "1:15".
                    binding.txtTime.setText(String.format(Locale.ENGLISH, "%d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60));
                }

                // On expiry the clock shows zero and the without-OTP button turns pink and becomes
                // usable.
                @Override public void onFinish() {
                    binding.txtTime.setText("0:00");
                    binding.btnAction.setBackground(getResources().getDrawable(R.drawable.bg_btn_pink));
                    binding.btnAction.setEnabled(true);
                }
            }.start();
        }

        binding.codeInput.setCodeReadyListener(new CodeInput.codeReadyListener() {
            @Override public void onCodeReady(Character[] code) {
                isCodeReddy[0] = true;
                otp[0] = Arrays.toString(code);
                otp[0] = otp[0].replace("[", "").replace("]", "").replace(",", "").replace(" ", "");
                binding.btnVerify.setBackground(getResources().getDrawable(R.drawable.bg_btn_green));
            }
        });

        // otpView alone decides whether verify is allowed, through isCodeReady.
        binding.otpView.setOtpListener(new OTPListener() {
            // Any edit invalidates a completed code, so verify turns grey and sends nothing until
            // every box is filled again.
            @Override public void onInteractionListener() {
                isCodeReady = false;
                binding.btnVerify.setBackground(getResources().getDrawable(R.drawable.bg_btn_grey));
            }

            // Fires once every box is filled. The string passed in is not stored, because the
            // verify handler reads otpView directly.
            @Override public void onOTPComplete(String otp) {
                isCodeReady = true;
                binding.btnVerify.setBackground(getResources().getDrawable(R.drawable.bg_btn_green));
            }
        });
    }

    /**
     * Single entry point for every ApiConnection reply, branching on the reply's class. Each
     * request produces its own model, so the chain of verify, pickup/drop and trip end is driven
     * from here.
     */
    @Override public void onSuccess(Object object) {
        if (object instanceof VerifyEmployeeOTP) {
            // Re-enabled for either outcome, so a wrong OTP can be retyped and sent again.
            binding.btnVerify.setEnabled(true);
            VerifyEmployeeOTP verifyEmployeeOTP = (VerifyEmployeeOTP) object;
            if (verifyEmployeeOTP.getSuccess() == 1) {
                // A correct OTP goes straight on to posting the pickup or drop with the current
                // location.
                gettingLocation(1);
            } else {
                Snackbar.make(binding.getRoot(), verifyEmployeeOTP.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof EmployeePickupDrop) {
            EmployeePickupDrop employeePickupDrop = (EmployeePickupDrop) object;
            if (employeePickupDrop.getSuccess() == 1) {
                // Only a Drop (in any letter case) on a trip with tripEndAuto 1, for the employee
                // marked last, goes on to post the trip end. Every other success closes the
                // screen.
                if (currentTripTypePickDrop.equalsIgnoreCase("Drop") && tripEndAuto == 1 && isLastEmployee) {
                    gettingLocation(2);
                } else {
                    // Records in shared preferences that a pickup or drop was made. The screen
                    // finishes only after the message has been shown and dismissed.
                    sharedData.setBoolean(Constant.IS_EMPLOYEE_PICK_DROP, true);
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), employeePickupDrop.getMessage(), Snackbar.LENGTH_SHORT);
                    snackbar.setCallback(new Snackbar.Callback() {
                        @Override public void onDismissed(Snackbar snackbar, int event) {
                            finish();
                        }
                    });
                    snackbar.show();
                }
            } else {
                // On failure the server's message is shown and the screen stays open, so the
                // action can be tried again.
                Snackbar.make(binding.getRoot(), employeePickupDrop.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof BulkLocation) {
            BulkLocation bulkLocation = (BulkLocation) object;
            if (bulkLocation.getSuccess() == 1) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                hashMap.put(Constant.TYPE, Constant.END);
                hashMap.put(Constant.LAT, String.valueOf(latitude));
                hashMap.put(Constant.LONG, String.valueOf(longitude));
                hashMap.put(Constant.DISTANCE, String.valueOf(distance));
                hashMap.put(Constant.ADDRESS, final_address);
                hashMap.put(Constant.TRIP_ENDING, "1");
                hashMap.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                if (trip_type == 2) {
                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, hashMap, binding.progress, true, this);
                } else if (trip_type == 3) {
                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, hashMap, binding.progress, true, this);
                }
            }
        } else if (object instanceof TripStartEnd) {
            TripStartEnd tripStartEnd = (TripStartEnd) object;
            if (tripStartEnd.getSuccess() == 1) {
                stopLocationService();
                Snackbar snackbar = Snackbar.make(binding.getRoot(), tripStartEnd.getMessage(), Snackbar.LENGTH_SHORT);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override public void onDismissed(Snackbar snackbar, int event) {
                        finish();
                    }
                });
                snackbar.show();
            }
        }
    }

    /**
     * action 1 sends the employee pickup/drop; any other value
     * sends the trip end. Without permission this only requests it with code 55 and sends nothing.
     * After a grant, onRequestPermissionsResult does not resume, so the tap must be repeated.
     */
    private void gettingLocation(int action) {
        // With location services off, nothing is read or sent, and the settings dialog is shown
        // instead.
        if (Utils.isLocationEnable(this)) {
            // From Android 10 (API 29) the activity-recognition permission is also required; older
            // versions check only fine and coarse location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                    // Registers for GPS updates with this activity as listener. Its
                    // onLocationChanged is empty, so the fix used here comes from
                    // getLastKnownLocation below.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                    if (locationManager != null) {
                        // GPS is preferred and the network provider's cached fix is the fallback.
                        // If both are null, nothing is sent and no message is shown.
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
                            // getAdd runs on this thread before the request map is built.
                            // final_address then matches this fix, or keeps an older value if the
                            // lookup throws.
                            getAdd();
                            if (action == 1) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                hashMap.put(Constant.EMPLOYEE_ID, String.valueOf(currentEmployeeId));
                                hashMap.put(Constant.LAT, String.valueOf(latitude));
                                hashMap.put(Constant.LONG, String.valueOf(longitude));
                                hashMap.put(Constant.ADDRESS, final_address);
                                // The match is exact and case-sensitive. A value other than "Drop"
                                // or "Pickup" sends the request with no TYPE entry.
                                if (currentTripTypePickDrop.equals("Drop")) {
                                    hashMap.put(Constant.TYPE, Constant.DROP);
                                } else if (currentTripTypePickDrop.equals("Pickup")) {
                                    hashMap.put(Constant.TYPE, Constant.PICKUP);
                                }
                                if (trip_type == 2) {
                                    ApiConnection.callAuthService(Constant.API_DROP_PICKUP_EMPLOYEE, hashMap, binding.progress, true, this);
                                } else if (trip_type == 3) {
                                    ApiConnection.callAuthService(Constant.API_DROP_PICKUP_EMPLOYEE_THREE, hashMap, binding.progress, true, this);
                                }
                            } else {
                                // Trip end after the last drop, sent with TRIP_ENDING "0" and the
                                // distance from the previous fix.
                                if (trip_type == 2) {
                                    HashMap<String, String> hashMap1 = new HashMap<>();
                                    hashMap1.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                    hashMap1.put(Constant.TYPE, Constant.END);
                                    hashMap1.put(Constant.LAT, String.valueOf(latitude));
                                    hashMap1.put(Constant.LONG, String.valueOf(longitude));
                                    hashMap1.put(Constant.DISTANCE, String.valueOf(distance));
                                    hashMap1.put(Constant.ADDRESS, final_address);
                                    hashMap1.put(Constant.TRIP_ENDING, "0");
                                    hashMap1.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, hashMap1, binding.progress, true, this);
                                } else if (trip_type == 3) {
                                    HashMap<String, String> hashMap1 = new HashMap<>();
                                    hashMap1.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                    hashMap1.put(Constant.TYPE, Constant.END);
                                    hashMap1.put(Constant.LAT, String.valueOf(latitude));
                                    hashMap1.put(Constant.LONG, String.valueOf(longitude));
                                    hashMap1.put(Constant.DISTANCE, String.valueOf(distance));
                                    hashMap1.put(Constant.ADDRESS, final_address);
                                    hashMap1.put(Constant.TRIP_ENDING, "0");
                                    hashMap1.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, hashMap1, binding.progress, true, this);
                                }
                            }
                        }
                    }
                } else {
                    // Requests all three permissions under code 55. onRequestPermissionsResult
                    // then only offers the battery dialog or shows a snackbar.
                    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION};
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSIONS, 55);
                    }
                }

            } else {

                // Same flow as the branch above, without the activity-recognition permission.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                    if (locationManager != null) {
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
                            getAdd();
                            if (action == 1) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                hashMap.put(Constant.EMPLOYEE_ID, String.valueOf(currentEmployeeId));
                                hashMap.put(Constant.LAT, String.valueOf(latitude));
                                hashMap.put(Constant.LONG, String.valueOf(longitude));
                                hashMap.put(Constant.ADDRESS, final_address);
                                if (currentTripTypePickDrop.equals("Drop")) {
                                    hashMap.put(Constant.TYPE, Constant.DROP);
                                } else if (currentTripTypePickDrop.equals("Pickup")) {
                                    hashMap.put(Constant.TYPE, Constant.PICKUP);
                                }
                                if (trip_type == 2) {
                                    ApiConnection.callAuthService(Constant.API_DROP_PICKUP_EMPLOYEE, hashMap, binding.progress, true, this);
                                } else if (trip_type == 3) {
                                    ApiConnection.callAuthService(Constant.API_DROP_PICKUP_EMPLOYEE_THREE, hashMap, binding.progress, true, this);
                                }
                            } else {
                                if (trip_type == 2) {
                                    HashMap<String, String> hashMap1 = new HashMap<>();
                                    hashMap1.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                    hashMap1.put(Constant.TYPE, Constant.END);
                                    hashMap1.put(Constant.LAT, String.valueOf(latitude));
                                    hashMap1.put(Constant.LONG, String.valueOf(longitude));
                                    hashMap1.put(Constant.DISTANCE, String.valueOf(distance));
                                    hashMap1.put(Constant.ADDRESS, final_address);
                                    hashMap1.put(Constant.TRIP_ENDING, "0");
                                    hashMap1.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, hashMap1, binding.progress, true, this);
                                } else if (trip_type == 3) {
                                    HashMap<String, String> hashMap1 = new HashMap<>();
                                    hashMap1.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                                    hashMap1.put(Constant.TYPE, Constant.END);
                                    hashMap1.put(Constant.LAT, String.valueOf(latitude));
                                    hashMap1.put(Constant.LONG, String.valueOf(longitude));
                                    hashMap1.put(Constant.DISTANCE, String.valueOf(distance));
                                    hashMap1.put(Constant.ADDRESS, final_address);
                                    hashMap1.put(Constant.TRIP_ENDING, "0");
                                    hashMap1.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                                    ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, hashMap1, binding.progress, true, this);
                                }
                            }
                        }
                    }
                } else {
                    // Below Android 10 only the two location permissions are requested, again with
                    // code 55. Before Android 6.0 nothing is requested.
                    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(PERMISSIONS, 55);
                    }
                }
            }
        } else {
            // Location services are off, so the user is asked to turn them on. The tap that got
            // here is not repeated afterwards.
            dialogLocation();
        }
    }

    /**
     * Reverse-geocodes latitude and longitude into final_address. The parts are address line,
     * locality, admin area, country, postal code and feature name, joined by commas with no
     * spaces. The Geocoder call blocks, and gettingLocation calls this right before building each
     * request.
     */
    private void getAdd() {
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        StringBuilder add = new StringBuilder();
        // Without a geocoder on the device, final_address is left untouched.
        if (Geocoder.isPresent()) {
            try {
                List<Address> listData = geocoder.getFromLocation(latitude, longitude, 1);
                // Only the first result is used. A null or empty list leaves the builder empty, so
                // final_address becomes an empty string.
                if (listData != null && !listData.isEmpty() && listData.get(0) != null) {
                    String AddressLine = listData.get(0).getAddressLine(0);
                    String City = listData.get(0).getLocality();
                    String AdminArea = listData.get(0).getAdminArea();
                    String Country = listData.get(0).getCountryName();
                    String PostalCode = listData.get(0).getPostalCode();
                    String FeatureName = listData.get(0).getFeatureName();
                    // A missing part is appended by StringBuilder as the text "null". For example,
                    // a result with no locality gives ",null," in that slot.
                    add.append(AddressLine);
                    add.append(",");
                    add.append(City);
                    add.append(",");
                    add.append(AdminArea);
                    add.append(",");
                    add.append(Country);
                    add.append(",");
                    add.append(PostalCode);
                    add.append(",");
                    add.append(FeatureName);
                }
                // Set after every lookup that does not throw, replacing the previous address.
                final_address = add.toString();
                System.out.println("address in ic_service-" + final_address);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * LocationListener requires these callbacks but they do nothing; fixes are read on demand in
     * gettingLocation.
     */
    @Override public void onLocationChanged(Location location) {

    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override public void onProviderEnabled(String provider) {

    }

    @Override public void onProviderDisabled(String provider) {

    }

    /**
     * Ends tracking and local storage for the current trip once the server confirms the end. It
     * stops the service for the trip type, deletes the trip's rows through DataBaseHelper and sets
     * shared flags for a refresh and a trip end.
     */
    public void stopLocationService() {
        // Any trip_type other than 2 stops the type-three service.
        stopService(new Intent(this, trip_type == 2 ? TripTwoLocationService.class : TripThreeLocationService.class));
        if (trip_type == 2) {
            db.deleteTripData(currentTripId, 2);
            // Employees and guards are deleted only when removing the trip-start row reports
            // success.
            if (db.deleteTripStartData(trip_type, currentTripId)) {
                db.deleteTripEmployees(trip_type, currentTripId);
                db.deleteTripGuards(trip_type, currentTripId);
            }
            // Type 2 and type 3 each set their own refresh flag.
            sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH, true);
        } else if (trip_type == 3) {
            db.deleteTripData(currentTripId, 3);
            if (db.deleteTripStartData(trip_type, currentTripId)) {
                db.deleteTripEmployees(trip_type, currentTripId);
                db.deleteTripGuards(trip_type, currentTripId);
            }
            sharedData.setBoolean(Constant.IS_NEED_TO_REFRESH_TYPE_THREE, true);
        }
        // Set for every trip type, including values other than 2 and 3.
        sharedData.setBoolean(Constant.IS_TRIP_END, true);
    }

    /**
     * Offers the system location-settings screen; Cancel only closes the dialog.
     */
    private void dialogLocation() {
        new AlertDialog.Builder(this).setTitle(R.string.location_off).setMessage(R.string.location_msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(i);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Asks the system to exempt this package from battery optimization through a "package:" URI.
     * Shown after a location grant when the app is not already exempt.
     */
    public void dialogBatteryOptimization() {
        new AlertDialog.Builder(this).setTitle(R.string.battery_optimization_off).setMessage(R.string.battery_optimization_msg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    private void dialogAlert() {
        final Dialog dialog = new Dialog(this);
        DialogAlertBinding dialogAlertBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_alert, null, false);
        dialog.setContentView(dialogAlertBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAlertBinding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (Utils.isConnected(OTPVerifyActivity.this)) {
                    if (trip_type == 2) {
                        HashMap<String, String> hashMap1 = new HashMap<>();
                        hashMap1.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                        hashMap1.put(Constant.TYPE, Constant.END);
                        hashMap1.put(Constant.LAT, String.valueOf(latitude));
                        hashMap1.put(Constant.LONG, String.valueOf(longitude));
                        hashMap1.put(Constant.DISTANCE, String.valueOf(distance));
                        hashMap1.put(Constant.ADDRESS, final_address);
                        hashMap1.put(Constant.TRIP_ENDING, "0");
                        hashMap1.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                        ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_TWO, hashMap1, binding.progress, true, OTPVerifyActivity.this);
                    } else if (trip_type == 3) {
                        HashMap<String, String> hashMap1 = new HashMap<>();
                        hashMap1.put(Constant.TRIP_ID, String.valueOf(currentTripId));
                        hashMap1.put(Constant.TYPE, Constant.END);
                        hashMap1.put(Constant.LAT, String.valueOf(latitude));
                        hashMap1.put(Constant.LONG, String.valueOf(longitude));
                        hashMap1.put(Constant.DISTANCE, String.valueOf(distance));
                        hashMap1.put(Constant.ADDRESS, final_address);
                        hashMap1.put(Constant.TRIP_ENDING, "0");
                        hashMap1.put(Constant.DEVICE_ID, sharedData.getString(Constant.DEVICE_ID));
                        ApiConnection.callAuthService(Constant.API_TRIP_START_END_TYPE_THREE, hashMap1, binding.progress, true, OTPVerifyActivity.this);
                    }
                } else {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialogAlertBinding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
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
    protected void onDestroy() {
        super.onDestroy();
        // The GPS updates that gettingLocation registers end with the screen.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Handles only request code 55, the code used by every permission request in
        // gettingLocation.
        if (requestCode == 55) {
            // Only the first result, fine location, decides the outcome. An empty array from a
            // cancelled request counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // isIgnoringBatteryOptimizations exists from API 23, hence the version check.
                    // Already exempt apps get no dialog.
                    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    if (!pm.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName())) {
                        dialogBatteryOptimization();
                    }
                }
            } else {
                // A denied or cancelled request shows the location-permission message; nothing
                // else is retried.
                Snackbar.make(binding.getRoot(), getResources().getString(R.string.location_permission), Snackbar.LENGTH_SHORT).show();
            }
        }
        // Passed on to the superclass so the framework can dispatch the result to any fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
