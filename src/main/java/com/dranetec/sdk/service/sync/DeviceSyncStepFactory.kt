/*
 * Produces sync steps that refresh the remote config. Each execute reports NO_CONNECTION when
 * there is no connected network. Otherwise it runs a fresh UpdateConfigStep against
 * config.configUrl and maps its boolean to SUCCESS or FAILURE. The trigger only appears in the log
 * line, so every trigger does the same work.
 */
package com.dranetec.sdk.service.sync

import android.content.Context
import android.net.ConnectivityManager
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.pipelines.UpdateConfigStep
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Injector
import com.google.gson.Gson

/**
 * Builds the sync step of a trigger: it fetches the remote config from the config URL, or reports
 * NO_CONNECTION when the device has no network.
 */
class DeviceSyncStepFactory(
    private val networkManager: AuthorizedNetworkManager,
    private val config: HTConfig,
    private val sdkState: SdkServiceState,
    private val scheduler: TimedScheduler,
    private val gson: Gson
) {
    fun create(trigger: SyncTrigger): DeviceStateSyncStep = object : DeviceStateSyncStep {
        override suspend fun execute(): DeviceStateSyncResult {
            HTLogger.d(TAG, "Syncing device for $trigger")
            if (!isConnected()) return DeviceStateSyncResult.NO_CONNECTION
            val updated = UpdateConfigStep(networkManager, config, config.configUrl, sdkState, scheduler,
                Injector.getConfigRepository()).runStep()
            return if (updated) DeviceStateSyncResult.SUCCESS else DeviceStateSyncResult.FAILURE
        }
    }

    /**
     * Connectivity is read from the Injector's context, not a constructor argument, through the
     * deprecated activeNetworkInfo. A null network counts as offline.
     */
    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean =
        (Injector.ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    companion object {
        private const val TAG = "DeviceSyncStepFactory"
    }
}
