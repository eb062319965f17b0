package com.dranetec.sdk.config

/**
 * The config of one account scope: the server URLs, built from SERVER_URL, and the sync and
 * location sections of the last fetched remote config.
 */
class HTConfig(syncConfig: SyncConfig, var locationConfig: LocationConfig) {
    val deviceInfoUrlBase: String = "$SERVER_URL/devices"
    val configUrl: String = "$SERVER_URL/config"
    val authUrl: String = "$SERVER_URL/authenticate"
    val eventsUrl: String = "$SERVER_URL/events"
    val geotagsUrl: String = "$SERVER_URL/geotags"
    /** Total number of config requests, the first one included */
    val maxFetchConfigRetryAttempts: Int = 3

    var syncConfig: SyncConfig = syncConfig
        private set

    fun updateSyncConfig(syncConfig: SyncConfig) {
        this.syncConfig = syncConfig
    }

    companion object {
        /** The tracking server, on this machine */
        const val SERVER_URL = "http://127.0.0.1:8089/sdk"
    }
}
