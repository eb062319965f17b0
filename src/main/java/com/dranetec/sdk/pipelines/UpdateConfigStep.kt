/*
 * Fetches remote configuration from one URL, applies and stores it, and retries failed fetches on
 * a timer. Each runStep call sends one request and resumes with true on a successful response or
 * false on an error. On success, the same JSON is parsed both as sync config and as location
 * config, and whichever parts parse are saved and applied. On failure, a scheduled task calls
 * runStep again, up to the maxFetchConfigRetryAttempts limit, with attempts counted across all
 * calls on this instance.
 */
package com.dranetec.sdk.pipelines

import com.android.volley.Response
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.config.LocationConfig
import com.dranetec.sdk.config.SyncConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.NetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.Util
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Executes remote config fetch operation.
 *
 * @param scheduler used to schedule retry task
 * @param configUrl url to fetch data from
 */
internal class UpdateConfigStep(
    private val networkManager: NetworkManager,
    private val config: HTConfig,
    private val configUrl: String,
    private val settings: SdkServiceState,
    private val scheduler: TimedScheduler,
    private val configRepository: ConfigRepository
) {
    /** Holds count of executed requests */
    private var attempts: Int = 0

    /** Contains logic to process the request as runnable */
    private val retryTask: Runnable = Runnable {
        // The Boolean result of a retry is discarded; only the first caller gets a value, and that
        // caller has already received false.
        Util.launchInForeground { runStep() }
    }

    /**
     * Because attempts is incremented before each request, a limit of 3 means the first and second
     * failures schedule retries and the third does not, for at most 3 requests.
     */
    private val shouldRetry
    /** Returns true while the number of attempts is below the limit */
        get() = attempts < config.maxFetchConfigRetryAttempts

    /** Gets new config from the [configUrl], if url doesn't respond, it will be retried */
    suspend fun runStep(): Boolean = suspendCoroutine { continuation ->
        HTLogger.d(TAG, "Getting config from url $configUrl")

        val syncRequest = RequestConfig.createSyncDeviceRequest(TAG, configUrl,
            Response.Listener {
                HTLogger.d(TAG, "got config from the URL $configUrl")

                val syncConfig = parseSyncConfig(it)
                val locationConfig = parseLocationConfig(it)

                // The raw JSON is stored only when at least one of the two parses gives a non-null
                // result.
                if (syncConfig != null || locationConfig != null) {
                    configRepository.addConfig(configUrl, it.toString(), syncConfig, locationConfig)
                }

                if (syncConfig != null) {
                    config.updateSyncConfig(syncConfig)
                }
                if (locationConfig != null) {
                    config.locationConfig = locationConfig
                }
                // The current config id is set even when neither part parsed.
                settings.setCurrentConfigId(configUrl)
                continuation.resume(true)
            },
            Response.ErrorListener {
                HTLogger.w(TAG, "Cannot get config from url $configUrl")
                val response = it.networkResponse
                HTLogger.d(TAG, "Got network response code ${response?.statusCode}")
                // The caller is resumed before the retry is scheduled, so it does not wait for
                // later attempts.
                continuation.resume(false)
                if (shouldRetry) {
                    scheduleRetry()
                }
            })
        attempts++
        networkManager.execute(syncRequest)
    }

    private fun parseLocationConfig(response: JsonObject): LocationConfig? {
        return try {
            Injector.getGson().fromJson(response, LocationConfig::class.java)
        } catch (e: JsonSyntaxException) {
            HTLogger.w(TAG, "response: malformed json", e)
            null
        }
    }

    private fun parseSyncConfig(response: JsonObject): SyncConfig? {
        return try {
            Injector.getGson().fromJson(response, SyncConfig::class.java)
        } catch (e: JsonSyntaxException) {
            HTLogger.w(TAG, "response: malformed json", e)
            null
        }
    }

    /** Schedules retry task to execute config request in 10 seconds */
    private fun scheduleRetry() {
        scheduler.schedule(
            retryTask,
            TimeUnit.SECONDS.toMillis(10),
            TimedScheduler.TaskType.NETWORK_RETRY
        )
    }

    companion object {
        private const val TAG: String = "UpdateConfigStep"
    }
}
