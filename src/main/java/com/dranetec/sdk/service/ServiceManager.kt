package com.dranetec.sdk.service

import android.content.Context
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.service.sync.SyncService
import com.dranetec.sdk.service.timer.TimedScheduler

/**
 * Owner of the tracking services of an account scope.
 */
class ServiceManager(
    private val context: Context,
    private val config: HTConfig,
    private val sdkState: SdkServiceState,
    private val eventsQueue: EventsQueue,
    private val timedScheduler: TimedScheduler,
    private val syncService: SyncService,
    private val serviceFactory: HTServiceFactory
)
