/*
 * Turns device, process and permission changes into health events for the SDK's tracking session
 * and sends them to the events queue. startService registers this object on the default EventBus
 * and with the registration manager. It then sends an outage event for the previous session, if
 * one is known, followed by a resumption event, checks permissions, location providers and
 * battery, and starts a self-repeating sync loop. stopService undoes the registration and cancels
 * every HEALTHCHECK task. While registered, subscriber methods react to shutdown, battery, generic
 * health, location, restart and visibility events, reading and updating the shared
 * SdkServiceState.
 */
package com.dranetec.sdk.service.health

import android.Manifest
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.eventbus.LocationAvailabilityChangedEvent
import com.dranetec.sdk.eventbus.RestartRequiredEvent
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.Event
import com.dranetec.sdk.models.EventFactory
import com.dranetec.sdk.models.HealthData
import com.dranetec.sdk.permissions.PermissionTransition
import com.dranetec.sdk.permissions.hasPermission
import com.dranetec.sdk.service.EventsQueue
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.health.receivers.RegistrationManager
import com.dranetec.sdk.service.health.receivers.VisibilityTransitionEvent
import com.dranetec.sdk.service.recievers.BatteryEvent
import com.dranetec.sdk.service.recievers.GenericHealthEvent
import com.dranetec.sdk.service.recievers.OsShutdownEvent
import com.dranetec.sdk.service.sync.SyncService
import com.dranetec.sdk.service.sync.SyncTrigger
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.StaticUtilsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * Collaborators are injected; the only state kept here is the running flag, the visibility flag
 * and the event factory.
 */
class HealthService constructor(
    private val context: Context,
    private val mConfig: HTConfig,
    private val eventsQueue: EventsQueue,
    private val sdkState: SdkServiceState,
    private val mRegistrationManager: RegistrationManager,
    private val scheduler: TimedScheduler,
    private val syncService: SyncService
) {
    /**
     * Guards startService against a second start, and lets stopService send the stop event and
     * unregister only once.
     */
    private var isServiceRunning = false
    private val eventFactory: EventFactory = EventFactory()
    /**
     * Fixed at each start and read by onVisibilityTransition; it is true only on Android 11 or
     * later when the process started while not visible and without background location permission.
     */
    private var isVisibilityAffectedSession = false

    /**
     * Each run syncs and then schedules itself again, so the single scheduleSync(0L) in
     * startService keeps the loop going until stopService cancels HEALTHCHECK tasks. The config
     * interval is in seconds, so 300 becomes 300000 ms.
     */
    private val syncStepTrigger = Runnable {
        val trigger = if (sdkState.isLowBattery()) SyncTrigger.PERIODIC_WHILE_TRACKING_ON_LOW_BATTERY else SyncTrigger.PERIODIC_WHILE_TRACKING
        HTLogger.d(TAG, "Kicking off sync step for trigger $trigger")
        syncService.executeSync(trigger)
        val delaySeconds =
            if (sdkState.isLowBattery())
                mConfig.syncConfig.syncWhileTrackingIntervalOnLowBattery
            else
                mConfig.syncConfig.syncWhileTrackingInterval
        scheduleSync(TimeUnit.SECONDS.toMillis(delaySeconds))
    }

    fun startService(startEvent: StartEvent) {
        if (isServiceRunning) {
            return
        }
        HTLogger.d(TAG, "started health service with $startEvent")
        // Needs the process lifecycle state at start time, so it is computed before any events are
        // sent.
        isVisibilityAffectedSession =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            isInvisible() &&
            !context.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // EventBus hands the latest sticky OsShutdownEvent and GenericHealthEvent to this object
        // during register. Those handlers check sdkState tracking, not isServiceRunning, which is
        // still false here.
        EventBus.getDefault().register(this)
        mRegistrationManager.registerReceivers()
        // The returned time stamps the resumption event; the else branch covers every start
        // trigger not listed.
        val currentTime = sdkState.setSessionStarted()
        val resumptionEvent =
            when (startEvent.startTrigger) {
                StartTrigger.BOOT -> {
                    eventFactory.getHealthEventForTime(
                        "resumption.software",
                        "sdk.restarted.by_os_reboot",
                        currentTime
                    )
                }
                StartTrigger.SDK_API -> {
                        eventFactory.getHealthEventForTime(
                            "resumption.started",
                            "tracking.resumed",
                            currentTime
                        )
                }
                StartTrigger.PUSH -> {
                    eventFactory.getHealthEventForTime(
                        "resumption.started",
                        "push.start",
                        currentTime
                    )
                }
                StartTrigger.SYNC -> {
                    eventFactory.getHealthEventForTime(
                        "resumption.started",
                        "settings.start",
                        currentTime
                    )
                }
                else -> {
                    eventFactory.getHealthEventForTime(
                        "resumption.software",
                        "sdk.restarted.by_user",
                        currentTime
                    )
                }
            }

        // With a previous session state, the outage comes first and the resumption second. The
        // outage uses the OS exit time when known, else the old session's lastActive.
        val events = startEvent.previousSessionState?.run {
            HTLogger.d(TAG, "received L0 service restarted event for last active $lastActive")
            val (exitReason, time) = getExitParameters()
            listOf(
                eventFactory.getHealthEventForTime(
                    "outage.software",
                    exitReason,
                    time ?: lastActive
                ),
                resumptionEvent
            )
        } ?: listOf(resumptionEvent)
        eventsQueue.sendEvents(events)

        isServiceRunning = true
        // postPermissionChangedIfRequired may post a LocationSettingsChangedEvent back to this
        // registered object. The direct call after it still compares provider state, and it only
        // sends an event when sdkState reports a change.
        postPermissionChangedIfRequired()
        // lastAlive is set to the wall-clock time after the start events are queued.
        sdkState.lastAlive = StaticUtilsAdapter.sInstance.getSystemTimeMillis()
        onLocationSettingsChangedEvent(null)
        updateBatteryStatus()
        // A zero delay runs the first sync step right away and starts the loop.
        scheduleSync(0L)
    }

    /**
     * Below Android 11 no exit history exists, so the reason is the generic "sdk.killed" with a
     * null time and the caller falls back to lastActive. Otherwise it asks for at most one record,
     * the newest exit of this package. An empty history gives a null reason, which falls to the
     * generic branch.
     */
    private fun getExitParameters(): Pair<String, Long?> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Pair("sdk.killed", null)
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = context.packageName
        val previousProcesses = activityManager.getHistoricalProcessExitReasons(packageName, 0, 1)
        val lastEvent = previousProcesses.firstOrNull()
        val exitReason = when (lastEvent?.reason) {
            ApplicationExitInfo.REASON_USER_STOPPED,
            ApplicationExitInfo.REASON_USER_REQUESTED,
            -> "sdk.killed.by_user"
            ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "sdk.killed.by_permissions.location"
            ApplicationExitInfo.REASON_LOW_MEMORY -> "sdk.killed.by_low_memory"
            ApplicationExitInfo.REASON_CRASH,
            ApplicationExitInfo.REASON_CRASH_NATIVE,
            ApplicationExitInfo.REASON_DEPENDENCY_DIED,
            -> "sdk.killed.crash"
            ApplicationExitInfo.REASON_ANR -> "sdk.killed.anr"
            ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "sdk.killed.excessive_resource_usage"
            // This reason also clears the whitelisted flag in sdkState before the generic hint is
            // returned.
            ApplicationExitInfo.REASON_OTHER -> {
                HTLogger.d(
                    TAG,
                    "Got meaningless exit reason ${lastEvent?.description}"
                )
                sdkState.isWhitelisted = false
                "sdk.killed"
            }
            else -> "sdk.killed"
        }
        // The timestamp of the last exit is reported whenever it is known, whatever the reason
        return Pair(exitReason, lastEvent?.timestamp)
    }


    /**
     * Tagging the task as HEALTHCHECK is what lets stopService's cancelAll remove it.
     */
    private fun scheduleSync(delay: Long) {
        HTLogger.d(TAG, "Scheduling sync with delay $delay")
        scheduler.schedule(
            syncStepTrigger,
            delay,
            TimedScheduler.TaskType.HEALTHCHECK
        )
    }

    /**
     * The stop event and unregistering happen only while running, but HEALTHCHECK tasks are
     * cancelled on every call.
     */
    fun stopService(hint: String?) {
        HTLogger.i(TAG, "stopping health service")
        if (isServiceRunning) {
            eventsQueue.sendEvents(
                listOf(
                    eventFactory.getHealthEvent(
                        "outage.stopped",
                        hint
                    )
                )
            )
            isServiceRunning = false
            EventBus.getDefault().unregister(this)
            mRegistrationManager.unregisterReceivers()
        }
        scheduler.cancelAll(TimedScheduler.TaskType.HEALTHCHECK)
    }

    /**
     * As a sticky subscriber it also receives a shutdown posted before registration. When tracking
     * is off it returns before removeStickyEvent, so the event stays for the next registration.
     */
    @Subscribe(sticky = true)
    fun onOsShutdownEvent(osShutdownEvent: OsShutdownEvent) {
        HTLogger.d(
            TAG,
            "Received bootEvent event in health service : " + osShutdownEvent.eventType
        )
        if (sdkState.isNotTracking()) return
        eventsQueue.sendEvents(
            listOf(
                eventFactory.getHealthEvent(
                    "outage.software",
                    "sdk.killed.by_os_reboot"
                )
            )
        )
        EventBus.getDefault().removeStickyEvent(osShutdownEvent)
        // Marks the reboot in sdkState after the outage event is queued and the sticky event is
        // removed.
        sdkState.setInReboot(true)
    }

    /**
     * Every path below sends one status.update event. If the action has no entry in
     * BATTERY_ACTIONS, the hint is null and the event is still sent.
     */
    @Subscribe
    fun onBatteryEvent(batteryEvent: BatteryEvent) {
        val eventType = batteryEvent.eventType
        HTLogger.d(TAG, "Received battery event in health service : $eventType")
        if (sdkState.isNotTracking()) return

        val hint: String? = when (eventType) {
            Intent.ACTION_POWER_CONNECTED,
            Intent.ACTION_POWER_DISCONNECTED -> {
                // Power plug changes set the charging flag from the action and re-read the battery
                // level, where 1 means low. On disconnect the hint follows that level, using the
                // BATTERY_LOW or BATTERY_OKAY entry instead of the disconnect entry.
                sdkState.isCharging = eventType == Intent.ACTION_POWER_CONNECTED
                val lowBattery =
                    StaticUtilsAdapter.sInstance.getBatteryStatus(context) == 1
                sdkState.isLowBattery = lowBattery
                if (eventType == Intent.ACTION_POWER_DISCONNECTED) {
                    BatteryEvent.BATTERY_ACTIONS[if (sdkState.isLowBattery()) Intent.ACTION_BATTERY_LOW else Intent.ACTION_BATTERY_OKAY]
                } else {
                    BatteryEvent.BATTERY_ACTIONS[eventType]
                }
            }
            Intent.ACTION_BATTERY_OKAY,
            Intent.ACTION_BATTERY_LOW ->  {
                // Only the low/okay flag changes here; charging state is left alone.
                sdkState.isLowBattery = eventType == Intent.ACTION_BATTERY_LOW
                BatteryEvent.BATTERY_ACTIONS[eventType]
            }
            else -> if (batterySavingModeChanged(eventType)) {
                // The hint reflects the saver state read now, for example
                // "battery.power_saving_mode_enabled" when the saver is on.
                String.format(
                    "battery.power_saving_mode_%s",
                    if (StaticUtilsAdapter.sInstance.isBatterySaverEnabled(context)) "enabled" else "disabled"
                )
            } else {
                BatteryEvent.BATTERY_ACTIONS[eventType]
            }
        }

        val event = eventFactory.getHealthEvent("status.update", hint)
        this.eventsQueue.sendEvents(listOf(event))
    }

    private fun batterySavingModeChanged(action: String?): Boolean {
        return PowerManager.ACTION_POWER_SAVE_MODE_CHANGED == action
    }

    /**
     * Compares the current permission state with the state persisted in sdkState. It sends an
     * event only on a transition, then persists the new state so the next comparison starts from
     * it.
     */
    private fun postPermissionChangedIfRequired() {
        val transition = PermissionTransition(this.sdkState, context)
        HTLogger.d(TAG, "Running in foreground " + transition.isInForeground())
        if (transition.isTransitionHappened()) {
            HTLogger.d(TAG, "Recognized L0 permission change event")
            eventsQueue.sendEvents(
                listOf(
                    eventFactory.getHealthEvent(
                        transition.getTransitionEventValue(),
                        transition.getTransitionHint()
                    )
                )
            )
        }
        transition.persistState()
        // Posting this makes the registered onLocationSettingsChangedEvent re-check the location
        // providers after a permission change.
        if (transition.isTransitionHappened()) {
            EventBus.getDefault()
                .post(LocationSettingsChangedEvent(if (transition.locationPermissionNowAvailable) "LOCATION_PRODIVER_ENABLED" else "LOCATION_PROVIDER_DISABLED"))
        }
    }

    /**
     * Actions without an entry in HINT_FOR_ACTIONS send nothing, yet the sticky event is still
     * removed. When tracking is off it returns early and the sticky event is kept.
     */
    @Subscribe(sticky = true)
    fun onOtherHealthChangeEvent(event: GenericHealthEvent) {
        HTLogger.d(
            TAG,
            "Received other health change event in health service :" + event.eventType
        )

        if (sdkState.isNotTracking()) return

        HealthData.HINT_FOR_ACTIONS[event.eventType]?.also { hint ->
            eventsQueue.sendEvents(listOf(eventFactory.getHealthEvent(
                "status.update",
                hint)))
        }

        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * The argument is never read, so startService can call this with null; the provider state is
     * always read from the device.
     */
    @Subscribe
    fun onLocationSettingsChangedEvent(permissionEvent: LocationSettingsChangedEvent?) {
        HTLogger.d(
            TAG,
            "Received Location settings change event in health service"
        )
        val newLocationProviderState = StaticUtilsAdapter.sInstance.isLocationProvidersEnabled(context)
        // Sends an event only when sdkState reports that the provider state changed. The state is
        // not checked against tracking.
        if (sdkState.updateLocationProviderState(newLocationProviderState)) {
            val event = if (newLocationProviderState) {
                HTLogger.d(TAG, "Received L0 location provider enabled event")
                eventFactory.getHealthEvent("resumption.granted", "location.enabled")
            } else {
                HTLogger.d(TAG, "Received L0 location provider disabled event")
                eventFactory.getHealthEvent("outage.disabled", "location.disabled")
            }
            this.eventsQueue.sendEvents(listOf(event))
        }
    }

    /**
     * Only logs the availability change; no health event is produced.
     */
    @Subscribe
    fun onLocationUpdateDelay(event: LocationAvailabilityChangedEvent) {
        if (event.isAvailable) {
            HTLogger.d(TAG, "L0 location available on ${event.changedTime}")
        } else {
            HTLogger.d(TAG, "L0 location unavailable on ${event.changedTime}")
        }
    }

    /**
     * Sent whether or not tracking is active.
     */
    @Subscribe
    fun onRestartRequiredEvent(event: RestartRequiredEvent) {
        eventsQueue.sendEvents(
            listOf(
                eventFactory.getHealthEvent(
                    "outage.software",
                    "restart.required"
                )
            )
        )
    }

    /**
     * Compares device readings with sdkState and queues one event per changed value, so zero, one
     * or two events are sent in a single call. For example, a reading of 1 with stored charging
     * false adds "battery.charging" and stores true.
     */
    private fun updateBatteryStatus() {
        val events = ArrayList<Event>(3)
        // A value of 1 is read as charging, and any other non-zero value as not charging.
        val charging = StaticUtilsAdapter.sInstance.isCharging(context)
        // 0 means the charging state is unknown
        if (charging != 0) {
            val currentIsCharging = charging == 1
            if (sdkState.isCharging() != currentIsCharging) {
                val hint = if (currentIsCharging) "battery.charging" else "battery.discharging"
                val event = eventFactory.getHealthEvent(
                    "status.update",
                    hint
                )
                events.add(event)
                sdkState.setCharging(currentIsCharging)
            }
        }
        val batteryStatus = StaticUtilsAdapter.sInstance.getBatteryStatus(context)
        // 0 means the battery level is unknown
        if (batteryStatus != 0) {
            // As with charging, 1 is read as low and any other non-zero value as normal.
            val lowBattery =
                batteryStatus == 1
            if (lowBattery != sdkState.isLowBattery()) {
                val hint = if (lowBattery) "battery.low" else "battery.back_to_normal"
                events.add(eventFactory.getHealthEvent("status.update", hint))
                sdkState.setLowBattery(lowBattery)
            }
        }
        // The list can be empty when nothing changed.
        eventsQueue.sendEvents(events)
    }

    @Subscribe
    fun onVisibilityTransition(visibilityTransitionEvent: VisibilityTransitionEvent) {
        HTLogger.d(TAG, "On visibility transition: visible = ${visibilityTransitionEvent.visible}")
        // Events are sent only in a session flagged at start and only while background permission
        // is still missing. Once it is granted, visibility changes send nothing.
        if (isVisibilityAffectedSession &&!context.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            eventsQueue.sendEvents(listOf(
                if (visibilityTransitionEvent.visible) {
                    eventFactory.getHealthEvent("resumption.granted", "location.permission_granted_when_in_use")
                } else {
                    eventFactory.getHealthEvent("outage.denied", "location.permission_when_in_use_background")
                })
            )
        }
    }

    /**
     * Any lifecycle state below STARTED, such as CREATED, counts as invisible.
     */
    private fun isInvisible(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
            Lifecycle.State.STARTED
        ).not()
    }

    companion object {
        private const val TAG = "HealthService"
    }
}
