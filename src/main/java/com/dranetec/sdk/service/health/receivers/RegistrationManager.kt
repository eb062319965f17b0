/*
 * Bridges system broadcasts and app visibility onto the default EventBus. registerReceivers
 * subscribes one receiver to the actions it dispatches on and, through the main thread, adds a
 * process-lifecycle observer. unregisterReceivers undoes both in the same order. Shutdown and hint
 * actions are posted sticky, so later subscribers still get the last one; location and battery
 * events reach only current subscribers.
 */
package com.dranetec.sdk.service.health.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranetec.sdk.models.HealthData
import com.dranetec.sdk.service.health.LocationSettingsChangedEvent
import com.dranetec.sdk.service.recievers.BatteryEvent
import com.dranetec.sdk.service.recievers.GenericHealthEvent
import com.dranetec.sdk.service.recievers.OsShutdownEvent
import org.greenrobot.eventbus.EventBus

/**
 * Turns the OS broadcasts and the process visibility that a tracking session watches into
 * EventBus events.
 */
class RegistrationManager(private val context: Context) {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            val bus = EventBus.getDefault()
            // Branches are tried top down, so a hint key is matched before the battery fallback.
            // Every other registered action, power-save changes included unless listed as a hint,
            // arrives as a BatteryEvent.
            when (action) {
                Intent.ACTION_SHUTDOWN -> bus.postSticky(OsShutdownEvent(action))
                LocationManager.PROVIDERS_CHANGED_ACTION -> bus.post(LocationSettingsChangedEvent(action))
                in HealthData.HINT_FOR_ACTIONS -> bus.postSticky(GenericHealthEvent(action))
                else -> bus.post(BatteryEvent(action))
            }
        }
    }

    /**
     * Only ON_START and ON_STOP of the whole process post events. Adding the observer while the
     * process is already started replays ON_START at once.
     */
    private val visibilityObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> EventBus.getDefault().post(VisibilityTransitionEvent(true))
            Lifecycle.Event.ON_STOP -> EventBus.getDefault().post(VisibilityTransitionEvent(false))
            else -> {}
        }
    }

    fun registerReceivers() {
        val filter = IntentFilter()
        BatteryEvent.BATTERY_ACTIONS.keys.forEach { filter.addAction(it) }
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        filter.addAction(Intent.ACTION_SHUTDOWN)
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        HealthData.HINT_FOR_ACTIONS.keys.forEach { filter.addAction(it) }
        context.registerReceiver(receiver, filter)
        // The process lifecycle takes observers on the main thread only.
        mainHandler.post { ProcessLifecycleOwner.get().lifecycle.addObserver(visibilityObserver) }
    }

    fun unregisterReceivers() {
        context.unregisterReceiver(receiver)
        // The remove is posted like the add, so on the main queue it runs after the add even when
        // unregister follows register at once. unregisterReceiver throws if the receiver is not
        // registered.
        mainHandler.post { ProcessLifecycleOwner.get().lifecycle.removeObserver(visibilityObserver) }
    }
}
