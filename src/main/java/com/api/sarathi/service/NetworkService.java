package com.api.sarathi.service;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import com.api.sarathi.util.Constant;

/**
 * Started (with TRIP_ID and FLAG) after a trip of type two or three was started offline. It keeps
 * DataSyncForegroundService's "Sync trip data" notification while it waits for a network; when one
 * is available it sends Constant.REFRESH_NETWORK_AVAILABLE_NOW, on which the trip screens reload and
 * upload the locally started trip, and stops.
 */
public class NetworkService extends DataSyncForegroundService {

    ConnectivityManager connectivityManager;
    ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    sendBroadcast(new Intent(Constant.REFRESH_NETWORK_AVAILABLE_NOW));
                    stopSelf();
                }
            };
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
        return result;
    }

    @Override
    void setDataSync() {
        // The trip's tracking service sends the stored samples; this one only waits for a network.
    }

    @Override
    public void onDestroy() {
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
    }
}
