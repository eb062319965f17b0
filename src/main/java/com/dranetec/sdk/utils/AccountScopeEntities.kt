/*
 * Builds and holds the object graph for one account. The constructor first checks the account,
 * then creates the service state and reads the active config. It then builds networking,
 * geotagging, sync, events and service management in dependency order, and each object receives
 * the ones built before it. App-wide objects such as the data store, scheduler, Gson and DB helper
 * come from Injector, so Injector.setContext must already have run. dropState clears this graph's
 * persisted state.
 */
package com.dranetec.sdk.utils

import android.content.Context

import com.dranetec.sdk.CoreSDKProvider
import com.dranetec.sdk.TrackingStateObserver
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.models.GeotagProcessor
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.HTTPClient
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.EventsQueue
import com.dranetec.sdk.service.HTServiceFactory
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.ServiceManager
import com.dranetec.sdk.service.sync.DeviceSyncStepFactory
import com.dranetec.sdk.service.sync.SyncBroker
import com.dranetec.sdk.service.sync.SyncService

/**
 * Throws IllegalArgumentException when the account is invalid, and in that case none of the fields
 * are built.
 */
class AccountScopeEntities(account: AccountRepository, ctx: Context) {
    val sdkServiceState: SdkServiceState
    val config: HTConfig
    private val httpClient: HTTPClient
    val networkManager: AuthorizedNetworkManager
    private val geotagProcessor: GeotagProcessor
    val trackingStateObserver: TrackingStateObserver
    internal val syncStepFactory: DeviceSyncStepFactory
    val syncService: SyncService
    val coreSDKProvider: CoreSDKProvider
    val eventsQueue: EventsQueue
    private val serviceFactory: HTServiceFactory
    val serviceManager: ServiceManager

    init {
        if(!account.isAccountValid())
            throw IllegalArgumentException("No valid account in repository")

        // Built first because the config lookup below reads the current config id from it.
        this.sdkServiceState = SdkServiceState(Injector.getDataStore(), Injector.getTimedScheduler(), Injector.getConfigRepository())

        // The config is read once here, so this instance keeps it even if the current config id
        // changes later.
        this.config = Injector.getConfigRepository().configForId(sdkServiceState.getCurrentConfigId() ?: "")
        this.httpClient = HTTPClient(ctx)
        // This single network manager is shared with the geotag processor, sync step factory, core
        // provider and events queue.
        this.networkManager = AuthorizedNetworkManager(config, account, httpClient)
        this.geotagProcessor = GeotagProcessor(ctx, networkManager, config, account, Injector.getGson(), Injector.getDbHelper(), sdkServiceState)
        this.trackingStateObserver = TrackingStateObserver(ctx, sdkServiceState, account)
        this.syncStepFactory = DeviceSyncStepFactory(networkManager, config, sdkServiceState, Injector.getTimedScheduler(), Injector.getGson())
        this.syncService = SyncBroker(ctx, Injector.getTimedScheduler(), syncStepFactory)
        this.coreSDKProvider = CoreSDKProvider(sdkServiceState, ctx, networkManager, config, trackingStateObserver, geotagProcessor, account, syncService)
        this.eventsQueue = EventsQueue(ctx, sdkServiceState, config, networkManager, account, Injector.getGson(), Injector.getDbHelper())
        this.serviceFactory = HTServiceFactory(ctx, Injector.getLocationSensor())
        // Built last because it needs the events queue, sync service and service factory created
        // above.
        this.serviceManager = ServiceManager(ctx, config, sdkServiceState, eventsQueue, Injector.getTimedScheduler(), syncService, serviceFactory)
    }

    /**
     * Clears the service state and then calls deleteAll on the DB helper, which is the app-wide
     * instance taken from Injector.
     */
    fun dropState() {
        sdkServiceState.dropState()
        Injector.getDbHelper().deleteAll()
    }
}
