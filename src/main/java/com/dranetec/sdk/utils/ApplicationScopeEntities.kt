/*
 * Holds the app-wide objects built from one Context. The data store, both repositories and the DB
 * helper are delegated to asyncInit, and the scheduler is created on first access. Gson, the
 * OkHttp client and the basic network manager are built eagerly in the constructor. Both
 * repositories read dataStore, so using either one also touches the data store.
 */
package com.dranetec.sdk.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.models.EventAdapter
import com.dranetec.sdk.networking.BasicNetworkManager
import com.dranetec.sdk.networking.NetworkManager
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.persistence.DataStoreAdapter
import com.dranetec.sdk.persistence.database.AccountDataStore
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.timer.TimedScheduler

import okhttp3.OkHttpClient

class ApplicationScopeEntities(private val ctx: Context) {
    val dataStore: DataStore by asyncInit { DataStoreAdapter.getSqliteBasedDataStore(ctx) }
    val timedScheduler: TimedScheduler by lazy { TimedScheduler() }
    /**
     * Registers EventAdapter so Event values go through it. Injector hands out this same instance
     * SDK-wide.
     */
    val gson: Gson = GsonBuilder().registerTypeAdapter(Event::class.java, EventAdapter()).create()
    val accountRepository: AccountRepository by asyncInit {
        AccountRepository.getRepository(getAccountDataStore(dataStore))
    }
    val configRepository: ConfigRepository by asyncInit { ConfigRepository(dataStore, gson) }
    private val okHttpClient = OkHttpClient()
    /**
     * Shares the OkHttp client and Gson instance declared above.
     */
    val basicNetworkManager: NetworkManager = BasicNetworkManager(okHttpClient, gson)
    val dbHelper: DBHelper by asyncInit { DBHelper.getInstance(ctx) }

    /**
     * Returns a new AccountDataStore wrapper on every call.
     */
    internal fun getAccountDataStore(dataStore: DataStore): AccountDataStore = AccountDataStore(dataStore)
}
