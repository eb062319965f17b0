package com.dranetec.sdk.service.sync

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * When the app goes to the background, sends the APP_STOP sync broadcast to
 * SyncBroadcastReceiver.
 */
class AppLifecycleObserver(private val context: Context) {
    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            context.sendBroadcast(Intent(context, SyncBroadcastReceiver::class.java)
                .putExtra(SyncBroadcastReceiver.TRIGGER_ORDINAL_EXTRA, SyncTrigger.APP_STOP.ordinal))
        }
    }

    init {
        // The process lifecycle takes observers on the main thread only.
        Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(observer) }
    }
}
