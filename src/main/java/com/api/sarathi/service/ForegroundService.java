/*
 * Foreground service that samples the device's position every three minutes during a trip and
 * stores each sample locally. onStartCommand takes the trip id and flag from the intent extras and
 * shows a persistent notification. It then starts a Handler loop whose runnable calls
 * gettingLocation. That method reads the last known fix, preferring GPS over network. It moves the
 * previous point into last_latitude/last_longitude, copies it to SharedData, and calls getAdd,
 * which reverse-geocodes the point and writes a row through DataBaseHelper.addLocation.
 * getDistance, sendLocation and setDataSync hold the upload steps: route length via
 * ApiConnection.callWeb, then a post to one of two endpoints chosen by trip type.
 */
package com.api.sarathi.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.api.sarathi.R;
import com.api.sarathi.activity.MainActivity;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.model.LocalLocationData;
import com.api.sarathi.model.LocationRoute;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ForegroundService extends Service implements LocationListener {

    /**
     * A channel separate from DataSyncForegroundService's, though both services pass notification
     * id 1 to startForeground.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    protected LocationManager locationManager;
    /**
     * The fix read in gettingLocation. The parameter of onLocationChanged shadows it.
     */
    Location location;
    /**
     * Current point, set from the latest fix.
     */
    double latitude;
    double longitude;
    /**
     * Previous point. All four coordinates start at 0.0, so the first sample stores (0,0) as its
     * previous point, and the second stores the first fix.
     */
    double last_latitude;
    double last_longitude;
    /**
     * Route length in km, filled by getDistance before sendLocation reads it.
     */
    double distance;
    double distanceSync;
    String final_address;
    /**
     * requestLocationUpdates reads these as 10 metres and 1000 ms between updates.
     */
    private static final long MIN_DISTANCE_FOR_UPDATE = 10;
    private static final long MIN_TIME_FOR_UPDATE = 1000;
    Handler handler;
    /**
     * Stored with each row as the trip type, where 1 selects API_SEND_LOCATION and any other value
     * the type-two endpoint. It stays 0 until an extra sets it.
     */
    int flag;
    /**
     * Stays 0 until an extra supplies it. A sticky restart gives a null intent, so a freshly
     * created instance records under 0.
     */
    int trip_id;
    DataBaseHelper db;
    LocalLocationData localLocationData;
    SharedData sharedData;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent is null when the system restarts a sticky service
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            // The containsKey checks keep values from an earlier start when a later intent omits a
            // key.
            if (bundle.containsKey(Constant.TRIP_ID))
                trip_id = bundle.getInt(Constant.TRIP_ID);
            if (bundle.containsKey(Constant.FLAG))
                flag = bundle.getInt(Constant.FLAG);
        }
        // These are recreated on every start, replacing the previous instances.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        db = new DataBaseHelper(this);
        sharedData = new SharedData(ForegroundService.this);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText("Sarathi tracking your location")
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.ic_car)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setTicker("Sarathi")
                .setContentIntent(pendingIntent)
                .build();
        startForeground(1, notification);
        // onStartCommand runs on the main thread, so this handler and everything the runnable
        // calls run there too. A second start keeps the running loop, which samples under the new
        // trip_id and flag.
        if (handler == null) {
            handler = new Handler();
            handler.post(runnable);
        }
        return START_STICKY;
    }

    /**
     * post runs the first sample at once, and each run then schedules the next 3 * 60 * 1000 =
     * 180000 ms later.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            gettingLocation();
            // Rescheduling comes after gettingLocation, so a sample skipped for missing permission
            // or a null fix does not stop the loop.
            handler.postDelayed(this, 3 * 60 * 1000);
        }
    };

    @Override
    public void onDestroy() {
        System.out.println("call onDestroy");
        // Stops the sampling loop so no further run is queued.
        handler.removeCallbacks(runnable);
        // The GPS listener that gettingLocation registers ends with the service.
        locationManager.removeUpdates(this);
        super.onDestroy();

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("call onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    private void gettingLocation() {
        if (isLocationEnable()) {
            // Both fine and coarse permission must be granted; if either is missing this round is
            // skipped.
            if (ActivityCompat.checkSelfPermission(ForegroundService.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(ForegroundService.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Called each round with the same listener. LocationManager replaces an existing
            // request for a listener rather than adding a second one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME_FOR_UPDATE,
                    MIN_DISTANCE_FOR_UPDATE,
                    this);
            if (locationManager != null) {
                // Last known locations can be old. GPS is taken when it has one, network
                // otherwise.
                if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                } else {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                // With no fix from either provider, the points are not shifted and no row is
                // written this round.
                if (location != null) {
                    // The old point must be copied before latitude/longitude are overwritten, or
                    // both pairs would hold the new fix.
                    last_latitude = latitude;
                    last_longitude = longitude;
                    // The previous point is also kept in SharedData, where other code can read it.
                    sharedData.setDouble(Constant.LAST_LATITUDE, last_latitude);
                    sharedData.setDouble(Constant.LAST_LONGITUDE, last_longitude);
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    getAdd();
                }
            }
        } else {
            // A service has no window to show a dialog in, so it asks in a notification, whose tap
            // opens the location settings. Id 0: 1 is the foreground notification's, and
            // MessagingService uses trip ids.
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.location_off))
                    .setContentText(getString(R.string.location_msg))
                    .setSmallIcon(R.drawable.ic_car)
                    .setContentIntent(PendingIntent.getActivity(this, 0,
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0))
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(0, notification);
        }
    }

    /**
     * Asks for the route length between the previous and current point, then uploads. With no
     * routes, distance is 0.
     */
    private void getDistance() {
        // The callback reads the first section of the first route and converts metres to km, e.g.
        // 2500 to 2.5.
        ApiConnection.callWeb(new CallBack() {
            @Override
            public void onSuccess(Object response) {
                LocationRoute locationRoute = (LocationRoute) response;
                distance = 0;
                if (locationRoute.getRoutes().size() > 0) {
                    distance = (locationRoute.getRoutes().get(0).getSections().get(0).getSummary().getLength());
                    if (distance != 0) {
                        distance = distance / 1000.0;
                    }
                }
                // Called from inside the callback, so the upload waits for the route result and
                // sends the fresh distance.
                sendLocation();
            }
        }, last_latitude, last_longitude, latitude, longitude);
    }

    private void sendLocation() {
        String sendLocationApi;
        // Same rule as in the sync path: 1 selects API_SEND_LOCATION, any other value the type-two
        // endpoint.
        if (flag == 1) {
            sendLocationApi = Constant.API_SEND_LOCATION;
        } else {
            sendLocationApi = Constant.API_SEND_LOCATION_TYPE_TWO;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(Constant.TRIP_ID, String.valueOf(trip_id));
        params.put(Constant.LAT, String.valueOf(latitude));
        params.put(Constant.LONG, String.valueOf(longitude));
        params.put(Constant.DISTANCE, String.valueOf(distance));
        // final_address is null until a geocode succeeds. HashMap accepts the null value.
        params.put(Constant.ADDRESS, final_address);
        ApiConnection.callAuthService(sendLocationApi, params, new SpinKitView(ForegroundService.this), false, new CallBack() {
            @Override
            public void onSuccess(Object response) {
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                && activeNetworkInfo.isConnected();
    }

    public boolean isLocationEnable() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        // Returns true only when both the GPS and network providers are on, e.g. GPS on and
        // network off gives false and the settings notification. A provider whose check throws
        // counts as off.
        if (!gps_enabled || !network_enabled) {
            return false;
        } else {
            return true;
        }
    }

    //for getting full address from lat,lng
    private void getAdd() {
        Geocoder gcd = new Geocoder(ForegroundService.this, Locale.getDefault());
        StringBuilder address = new StringBuilder();
        List<Address> addresses;
        // Without a geocoder no lookup runs, final_address keeps its earlier value (null at
        // first), and the row is still written.
        if (Geocoder.isPresent()) {
            try {
                // Synchronous lookup asking for at most one result.
                addresses = gcd.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    String addressLine = addresses.get(0).getAddressLine(0);
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String pin_code = addresses.get(0).getPostalCode();
                    String area = addresses.get(0).getFeatureName();
                    // StringBuilder.append turns a missing part into the text "null", so a point
                    // with no postal code still yields six comma-separated parts.
                    address.append(addressLine).append(",").append(city).append(",").append(state).append(",")
                            .append(country).append(",").append(pin_code).append(",").append(area);
                    final_address = address.toString();
                    System.out.println("address in ic_service-" + final_address);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        System.out.println("offline-location-" + latitude + "," + longitude + "," + final_address);
        String time = Utils.getCurrentDateTime();
        // Each row holds the trip id, the flag as trip type, both points, the current time and the
        // address.
        db.addLocation(trip_id, flag, last_latitude, last_longitude, latitude, longitude, time, final_address);
    }

    /**
     * A one-shot 60 s timer that re-arms itself, uploading at most one stored record per firing,
     * like DataSyncForegroundService.setDataSync.
     */
    private void setDataSync() {
        new CountDownTimer(60 * 1000, 60 * 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // With an empty table nothing re-arms, so the chain ends but the service keeps
                // running.
                if (db.getDataCount() > 0) {
                    if (isConnected()) {
                        localLocationData = db.getLastLocationRecord();
                        ApiConnection.callWeb(new CallBack() {
                            @Override
                            public void onSuccess(final Object response) {
                                LocationRoute locationRoute = (LocationRoute) response;
                                distanceSync = 0;
                                if (locationRoute.getRoutes().size() > 0) {
                                    // Same conversion as getDistance: the first section's length
                                    // in metres divided by 1000.
                                    distanceSync = (locationRoute.getRoutes().get(0).getSections().get(0).getSummary().getLength());
                                    if (distanceSync != 0) {
                                        distanceSync = distanceSync / 1000.0;
                                    }
                                }
                                String sendLocationApi;
                                if (localLocationData.getTrip_type() == 1) {
                                    sendLocationApi = Constant.API_SEND_LOCATION;
                                } else {
                                    sendLocationApi = Constant.API_SEND_LOCATION_TYPE_TWO;
                                }
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put(Constant.TRIP_ID, String.valueOf(localLocationData.getTrip_id()));
                                params.put(Constant.LAT, String.valueOf(localLocationData.getLatitude()));
                                params.put(Constant.LONG, String.valueOf(localLocationData.getLongitude()));
                                params.put(Constant.DISTANCE, String.valueOf(distanceSync));
                                params.put(Constant.ADDRESS, final_address);
                                ApiConnection.callAuthService(sendLocationApi, params, new SpinKitView(ForegroundService.this), false, new CallBack() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        // A record is deleted only after its upload succeeds;
                                        // otherwise it stays for a later firing.
                                        db.deleteLocationData(localLocationData.getId());
                                    }
                                });

                            }
                        }, localLocationData.getLast_latitude(), localLocationData.getLast_longitude(),
                                localLocationData.getLatitude(), localLocationData.getLongitude());
                        // Re-arms right away, without waiting for the upload callbacks.
                        start();

                    } else {
                        // Offline: nothing is sent, and the check repeats in a minute.
                        start();
                    }

                }
            }
        }.start();
    }

}
