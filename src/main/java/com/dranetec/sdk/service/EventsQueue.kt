package com.dranetec.sdk.service

import android.content.Context
import com.android.volley.Response
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.google.gson.Gson

/**
 * Offline queue of events: they are stored in DBHelper first, then sent in batches to the events
 * URL; a batch is deleted once the server took it, and kept for the next send otherwise.
 */
class EventsQueue(
    private val context: Context,
    private val sdkState: SdkServiceState,
    private val config: HTConfig,
    private val networkManager: AuthorizedNetworkManager,
    private val accountRepository: AccountRepository,
    private val gson: Gson,
    private val dbHelper: DBHelper
) {
    /** Row ids of the batches being sent */
    private val inFlight = HashSet<Int>()

    fun sendEvents(events: List<Event>) {
        if (events.isNotEmpty()) dbHelper.addAll(events)
        flush()
    }

    @Synchronized
    private fun flush() {
        val batch = dbHelper.getObjects(BATCH_SIZE, inFlight)
        val ids = batch.second
        if (ids.isEmpty()) return
        inFlight.addAll(ids)
        val url = "${config.eventsUrl}/${accountRepository.deviceId}"
        networkManager.execute(RequestConfig.createPostRequest(TAG, url, gson.toJson(batch.first),
            Response.Listener {
                HTLogger.d(TAG, "Sent ${ids.size} events")
                dbHelper.deleteObjects(ids)
                release(ids)
                flush()
            },
            Response.ErrorListener {
                HTLogger.w(TAG, "Can't send events, code ${it.networkResponse?.statusCode}")
                release(ids)
            }))
    }

    @Synchronized
    private fun release(ids: List<Int>) {
        inFlight.removeAll(ids.toSet())
    }

    companion object {
        private const val TAG = "EventsQueue"
        private const val BATCH_SIZE = 50
    }
}
