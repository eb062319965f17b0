/*
 * Stand-in for Play Core's in-app update (com.google.android.play:core, not served by any
 * registry; the real one asks the Play Store). It gives an AppUpdateManager that always answers
 * that no update is available.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
