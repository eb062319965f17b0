/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics needs the vendor's
 * project file and servers). It takes the events the app logs and writes them to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return INSTANCE;
    }

    public void logEvent(@NonNull String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
