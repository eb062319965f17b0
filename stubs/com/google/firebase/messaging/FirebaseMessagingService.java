/*
 * Stand-in for Firebase Cloud Messaging's receiving service (com.google.firebase:firebase-messaging
 * needs the vendor's project file and servers). A Service that is handed each push message through
 * onMessageReceived; here whoever delivers a message calls it directly.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    }
}
