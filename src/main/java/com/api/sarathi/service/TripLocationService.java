package com.api.sarathi.service;

import android.content.Intent;
import android.os.Handler;

import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.model.BulkLocalLocationData;
import com.api.sarathi.model.BulkLocation;
import com.api.sarathi.util.Utils;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Tracking of a running trip, started by TripsActivity.startLocationService with TRIP_ID, FLAG
 * (the trip type) and VEHICLE_NO. ForegroundService shows the notification and stores a sample
 * every 3 minutes under the trip id and type; right after each sample this sends the trip's stored
 * samples in one request to the trip type's bulk endpoint and deletes them once the server has
 * them. Offline, the samples stay and go with the next upload.
 */
abstract class TripLocationService extends ForegroundService {

    private final String bulkApi;
    private Handler uploadHandler;

    TripLocationService(String bulkApi) {
        this.bulkApi = bulkApi;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        if (uploadHandler == null) {
            // Posted after ForegroundService's first sample, on the same main-thread queue.
            uploadHandler = new Handler();
            uploadHandler.post(upload);
        }
        return result;
    }

    Runnable upload = new Runnable() {
        @Override
        public void run() {
            sendLocations();
            uploadHandler.postDelayed(this, 3 * 60 * 1000);
        }
    };

    @Override
    public void onDestroy() {
        if (uploadHandler != null) {
            uploadHandler.removeCallbacks(upload);
        }
        super.onDestroy();
    }

    private void sendLocations() {
        if (!isConnected() || db.getTripDataCount(trip_id, flag) == 0) {
            return;
        }
        BulkLocalLocationData data = db.getTripLocationData(trip_id, flag, db.getFirstRecordTime(trip_id, flag), Utils.getCurrentDateTime());
        // The address array goes in the third place, which the endpoints send as address[].
        ApiConnection.callAuthSer(bulkApi, String.valueOf(trip_id), data.getLatitude(), data.getLongitude(), data.getAddress(),
                new SpinKitView(this), false, new CallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        // The next sample is 3 minutes away, so every deleted row was sent.
                        if (((BulkLocation) response).getSuccess() == 1) {
                            db.deleteTripData(trip_id, flag);
                        }
                    }
                });
    }
}
