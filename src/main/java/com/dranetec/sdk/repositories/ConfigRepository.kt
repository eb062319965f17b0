package com.dranetec.sdk.repositories

import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.config.LocationConfig
import com.dranetec.sdk.config.SyncConfig
import com.dranetec.sdk.persistence.DataStore
import com.google.gson.Gson

/**
 * Remote configs, kept in the data store under the URL they came from.
 */
class ConfigRepository(private val dataStore: DataStore, private val gson: Gson) {

    /**
     * The config stored for the id; sections never stored (or an unknown id such as "") give the
     * defaults.
     */
    fun configForId(id: String): HTConfig {
        val syncConfig = dataStore.getString(PREFIX + id + SYNC)?.let { gson.fromJson(it, SyncConfig::class.java) }
        val locationConfig = dataStore.getString(PREFIX + id + LOCATION)?.let { gson.fromJson(it, LocationConfig::class.java) }
        return HTConfig(syncConfig ?: SyncConfig(), locationConfig ?: LocationConfig())
    }

    /**
     * A null section leaves the one stored before.
     */
    fun addConfig(url: String, rawJson: String, syncConfig: SyncConfig?, locationConfig: LocationConfig?) {
        dataStore.putString(PREFIX + url + RAW, rawJson)
        syncConfig?.let { dataStore.putString(PREFIX + url + SYNC, gson.toJson(it)) }
        locationConfig?.let { dataStore.putString(PREFIX + url + LOCATION, gson.toJson(it)) }
    }

    companion object {
        private const val PREFIX = "config."
        private const val RAW = ".raw"
        private const val SYNC = ".sync"
        private const val LOCATION = ".location"
    }
}
