/*
 * Foreground service that uploads location records stored on the device and then stops. Each start
 * posts a persistent notification and arms a one-minute timer. When that timer fires with records
 * left and a network up, it reads the last record from DataBaseHelper and asks
 * ApiConnection.callWeb for the route between the record's previous and current points. The
 * callback then posts the trip id, coordinates, distance and address to one of two endpoints
 * chosen by trip type. The fields localLocationData, final_address and distanceSync carry that
 * record from the timer into the asynchronous callbacks.
 */
package com.api.sarathi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.api.sarathi.R;
import com.api.sarathi.activity.MainActivity;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.model.LocalLocationData;
import com.api.sarathi.model.LocationRoute;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.DataBaseHelper;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.HashMap;

public class DataSyncForegroundService extends Service {

    /**
     * The same id names the channel in createNotificationChannel and in the builder. From Android
     * 8 a notification on a channel that was never created is not shown.
     */
    public static final String CHANNEL_ID = "DataSyncForegroundServiceChannel";
    /**
     * Created in onStartCommand, so the timer can rely on it only after a start.
     */
    DataBaseHelper db;
    /**
     * Shared with the callbacks, which read these fields when they run rather than the values at
     * call time.
     */
    double distanceSync;
    String final_address;
    LocalLocationData localLocationData;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        db = new DataBaseHelper(this);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText("Sync trip data")
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.ic_car)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setTicker("Sarathi")
                .setContentIntent(pendingIntent)
                .build();
        // Id 1 identifies the ongoing notification. This call comes before the sync work because a
        // service started as foreground must call it promptly.
        startForeground(1, notification);
        // Each onStartCommand arms a new timer, so two starts run two independent timer chains.
        setDataSync();
        // If the system kills the service it recreates it with a null intent. This method never
        // reads the intent, so a restart just resumes syncing.
        return START_STICKY;
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26. Below that the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all, and also when one exists but is not both
        // available and connected.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                && activeNetworkInfo.isConnected();
    }

    /**
     * The timer fires once, after 60 s; onTick does nothing because the interval equals the total.
     * Each firing uploads at most one record and then re-arms, until the table is empty.
     */
    void setDataSync() {
        new CountDownTimer(60 * 1000, 60 * 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // An empty table ends the chain here; otherwise every path below re-arms the
                // timer.
                if (db.getDataCount() > 0) {
                    if (isConnected()) {
                        localLocationData = db.getLastLocationRecord();
                        // The record's own stored address is sent, not one looked up now.
                        final_address = localLocationData.getAddress();
                        ApiConnection.callWeb(new CallBack() {
                            @Override
                            public void onSuccess(final Object response) {
                                LocationRoute locationRoute = (LocationRoute) response;
                                distanceSync = 0;
                                if (locationRoute.getRoutes().size() > 0) {
                                    // Takes the first section of the first route and divides it by
                                    // 1000, e.g. 2500 becomes 2.5. With no routes, 0 is sent.
                                    distanceSync = (locationRoute.getRoutes().get(0).getSections().get(0).getSummary().getLength());
                                    if (distanceSync != 0) {
                                        distanceSync = distanceSync / 1000.0;
                                    }
                                }
                                String sendLocationApi;
                                // Trip type 1 picks the first endpoint, and any other value, 0
                                // included, picks the type-two endpoint.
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
                                ApiConnection.callAuthService(sendLocationApi, params, new SpinKitView(DataSyncForegroundService.this), false, new CallBack() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        // Only a successful upload deletes the record, so one that
                                        // fails stays in the table for a later firing to retry.
                                        db.deleteLocationData(localLocationData.getId());
                                    }
                                });

                            }
                        }, localLocationData.getLast_latitude(), localLocationData.getLast_longitude(),
                                localLocationData.getLatitude(), localLocationData.getLongitude());
                        // The next firing sends the next record, or stops the service once none
                        // is left.
                        start();

                    } else {
                        // Offline: nothing is sent, and the check repeats a minute later.
                        start();
                    }

                } else {
                    // Stops the service once no record is left to send.
                    stopSelf();
                }
            }
        }.start();
    }


}
