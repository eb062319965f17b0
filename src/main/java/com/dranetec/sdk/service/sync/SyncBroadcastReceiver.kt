/*
 * Handles a broadcast whose int extra is the ordinal of a SyncTrigger and starts a device sync for
 * that trigger, but only when the account repository reports a valid account. For APP_STOP it
 * keeps the broadcast alive with goAsync and runs the sync step on a background coroutine. That
 * coroutine allows at most one retry and releases the pending result when it ends. Every other
 * valid trigger hands off to coreSDKProvider.syncDevice with a fixed reason string.
 */
package com.dranetec.sdk.service.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.Util

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class SyncBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "SyncBroadcastReceiver"
        /**
         * Upper bound in seconds for the whole APP_STOP sync, retry included, after which
         * withTimeout cancels the work.
         */
        const val LESS_THEN_ANR_DELAY_SECONDS = 50L
        const val TRIGGER_ORDINAL_EXTRA =
            "com.dranetec.sdk.service.sync.SyncBroadcastReceiver.TRIGGER_ORDINAL_EXTRA"
        /**
         * Sentinel returned when the intent has no trigger extra; it is negative, so the range
         * check rejects it.
         */
        const val NO_VALUE = -1
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        HTLogger.d(TAG, "Received sync broadcast $intent")
        var triggerOrdinal = NO_VALUE
        intent?.getIntExtra(TRIGGER_ORDINAL_EXTRA, NO_VALUE)?.let {
            triggerOrdinal = it
        }
        // Only ordinals inside the enum range pass. With 3 triggers, 0 to 2 are accepted, while 3
        // or the -1 sentinel skip the intent.
        if(triggerOrdinal < 0 || SyncTrigger.values().size <= triggerOrdinal) {
            HTLogger.d(TAG, "No valid trigger specified. Skipping intent $intent")
            return
        }
        val accountRepository = Injector.getAccountRepository()
        if(accountRepository.isAccountValid()) {
            val trigger = SyncTrigger.values()[triggerOrdinal]
            when(trigger) {
                SyncTrigger.APP_STOP -> {
                    // The pending result keeps the broadcast open after onReceive returns, until
                    // finish is called.
                    val pendingResult = goAsync()
                    Util.launchInBackground {
                        try {
                            // On timeout withTimeout throws a cancellation, but the finally block
                            // still finishes the pending result.
                            withTimeout(TimeUnit.SECONDS.toMillis(LESS_THEN_ANR_DELAY_SECONDS)) {
                                val deviceSyncStep =
                                    Injector.getAccount(accountRepository).syncStepFactory
                                        .create(trigger)
                                val result = deviceSyncStep.execute()
                                when(result) {
                                    DeviceStateSyncResult.SUCCESS, DeviceStateSyncResult.IGNORED -> {
                                        HTLogger.d(TAG, "DeviceSyncStep completed ")
                                    }
                                    DeviceStateSyncResult.FAILURE, DeviceStateSyncResult.NO_CONNECTION -> {
                                        // Failure and no-connection both get one delayed retry
                                        // inside the same timeout; IGNORED counts as done.
                                        retry(deviceSyncStep)
                                    }
                                }
                            }
                        } finally {
                            HTLogger.d(TAG, "Releasing lock")
                            // Runs on success, failure and timeout alike, so the broadcast is
                            // never left open.
                            pendingResult?.finish()
                        }
                    }
                }
                else -> Injector.getAccount(accountRepository).coreSDKProvider
                    .syncDevice("app_init")
            }
        }
    }

    /**
     * Waits one second and then runs the same step once more; the result is only logged and never
     * retried again.
     */
    private suspend fun retry(syncStep: DeviceStateSyncStep) {
        delay(1000L)
        val result = syncStep.execute()
        HTLogger.d(TAG, "Sync retry result is $result.")
    }
}
