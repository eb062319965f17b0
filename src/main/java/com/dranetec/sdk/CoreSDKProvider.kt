package com.dranetec.sdk

import android.content.Context
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.Geotag
import com.dranetec.sdk.models.GeotagProcessor
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.pipelines.InitializationPipeline
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.sync.SyncService
import com.dranetec.sdk.utils.Util

/**
 * Per-account facade of the SDK.
 */
class CoreSDKProvider(
    private val sdkState: SdkServiceState,
    private val context: Context,
    private val networkManager: AuthorizedNetworkManager,
    private val config: HTConfig,
    private val trackingStateObserver: TrackingStateObserver,
    private val geotagProcessor: GeotagProcessor,
    private val accountRepository: AccountRepository,
    private val syncService: SyncService
) {
    /**
     * Runs the initialization pipeline (auth, push token, device registration, permission check)
     * in the background without asking for permissions; the result is only logged.
     */
    fun syncDevice(reason: String) {
        HTLogger.d(TAG, "syncDevice for $reason")
        Util.launchInBackground {
            val result = InitializationPipeline(context, networkManager, config, sdkState, false, accountRepository)
                .executePipeline()
            HTLogger.d(TAG, "Device sync for $reason finished with $result")
        }
    }

    /** Stores the geotag and sends the stored ones to the server */
    fun addGeotag(geotag: Geotag) = geotagProcessor.addGeotag(geotag)

    companion object {
        private const val TAG = "CoreSDKProvider"
    }
}
