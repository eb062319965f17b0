/*
 * Acts as a global locator for SDK objects. setContext must run before any getter, otherwise the
 * lateinit fields throw UninitializedPropertyAccessException. Most getters forward to the
 * ApplicationScopeEntities instance. The OS API, blocker resolver and account data store getters
 * build a new object on each call. One account scope is cached: getAccount reuses it, and
 * switchAccount replaces it.
 */
package com.dranetec.sdk.utils

import android.content.Context

import com.google.gson.Gson
import com.dranetec.sdk.networking.NetworkManager
import com.dranetec.sdk.permissions.blockers.BlockerResolver
import com.dranetec.sdk.permissions.blockers.SimpleBlockerResolver
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.persistence.database.AccountDataStore
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.sensor.LocationSensor
import com.dranetec.sdk.service.sync.AppLifecycleObserver
import com.dranetec.sdk.service.timer.TimedScheduler

object Injector {
    internal lateinit var ctx: Context

    private lateinit var applicationScopeEntities: ApplicationScopeEntities
    private var accountScopeEntities: AccountScopeEntities? = null

    private var appLifecycleObserver: AppLifecycleObserver? = null

    /**
     * Reads ctx on first use and is then kept, so a later setContext does not rebuild it.
     */
    private val sharedLocationSensor: LocationSensor by lazy { LocationSensor(ctx) }

    /**
     * Calling this again replaces the application objects and the lifecycle observer. A cached
     * account scope keeps the objects it was built with.
     */
    fun setContext(context: Context) {
        ctx = context
        applicationScopeEntities = ApplicationScopeEntities(ctx)
        appLifecycleObserver = AppLifecycleObserver(context)
    }

    fun getDataStore(): DataStore = applicationScopeEntities.dataStore

    fun getTimedScheduler(): TimedScheduler = applicationScopeEntities.timedScheduler

    fun getAccountRepository(): AccountRepository = applicationScopeEntities.accountRepository

    fun getConfigRepository(): ConfigRepository = applicationScopeEntities.configRepository

    fun getOsFrameworkApi(): OsApis {
        return AndroidFrameworkApi(ctx)
    }

    fun getBasicNetworkManager(): NetworkManager = applicationScopeEntities.basicNetworkManager

    fun getGson(): Gson = applicationScopeEntities.gson

    fun getDbHelper(): DBHelper = applicationScopeEntities.dbHelper

    fun getLocationSensor(): LocationSensor = sharedLocationSensor

    fun getBlockerResolver(): BlockerResolver = SimpleBlockerResolver(ctx)

    fun getAccountDataStore(): AccountDataStore {
        return applicationScopeEntities.getAccountDataStore(getDataStore())
    }

    // Reuses the cached account scope, creating it on first use
    @Synchronized
    fun getAccount(account: AccountRepository): AccountScopeEntities {
        // Once a scope is cached, it is returned whatever account is passed in.
        accountScopeEntities?.let {
            return it
        }

        return AccountScopeEntities(account, ctx).also { accountScopeEntities = it }
    }

    /**
     * Always builds a new scope, even for the same account. The previous scope is only dropped
     * from the cache. If construction throws, the cache is left unchanged.
     */
    @Synchronized
    fun switchAccount(account: AccountRepository): AccountScopeEntities {
        return AccountScopeEntities(account, ctx).also { accountScopeEntities = it }
    }
}
