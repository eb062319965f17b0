package com.dranetec.sdk.models

import android.content.Context
import com.android.volley.Response
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.google.gson.Gson

/**
 * Per-account owner of the geotags stored in DBHelper.
 */
class GeotagProcessor(
    private val context: Context,
    private val networkManager: AuthorizedNetworkManager,
    private val config: HTConfig,
    private val accountRepository: AccountRepository,
    private val gson: Gson,
    private val dbHelper: DBHelper,
    private val sdkState: SdkServiceState
) {
    /** True while a send is under way */
    private var sending = false

    /**
     * Stores the geotag, then sends the stored ones to the geotags URL, one send at a time: a geotag
     * added meanwhile is only stored, and goes next. Sent ones are deleted once the server took them
     * and kept for the next send otherwise.
     */
    fun addGeotag(geotag: Geotag) {
        dbHelper.add(geotag)
        flush()
    }

    @Synchronized
    private fun flush() {
        if (sending) return
        val stored = dbHelper.getGeotagsData(BATCH_SIZE)
        if (stored.second.isEmpty()) return
        sending = true
        val url = "${config.geotagsUrl}/${accountRepository.deviceId}"
        networkManager.execute(RequestConfig.createPostRequest(TAG, url, gson.toJson(stored.first),
            Response.Listener {
                dbHelper.deleteGeotags(stored.second)
                release()
                flush()
            },
            Response.ErrorListener {
                HTLogger.w(TAG, "Can't send geotags, code ${it.networkResponse?.statusCode}")
                release()
            }))
    }

    @Synchronized
    private fun release() {
        sending = false
    }

    companion object {
        private const val TAG = "GeotagProcessor"
        private const val BATCH_SIZE = 50
    }
}
