/*
 * Serialises sync triggers through a queue so only one sync step runs at a time. executeSync
 * appends the trigger and schedules a drain with zero delay; the drain claims an AtomicBoolean,
 * polls the head trigger and runs its step on a foreground coroutine. A successful or ignored
 * result makes the drain continue while triggers remain. A failed trigger goes back to the head,
 * and NO_CONNECTION arms a one-shot connectivity listener that restarts the drain and then
 * unregisters itself.
 */
package com.dranetec.sdk.service.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Util

import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean

class SyncBroker(
    private val context: Context,
    private val timedScheduler: TimedScheduler,
    private val taskFactory: DeviceSyncStepFactory
) : BroadcastReceiver(), SyncService {

    /**
     * Concurrent deque so that enqueueing from callers and re-queueing at the head from the
     * coroutine can overlap.
     */
    private val tasks: Deque<SyncTrigger> = ConcurrentLinkedDeque<SyncTrigger>()
    /**
     * True while a step is being executed; it guards against two drains polling and running at
     * once.
     */
    private var requestInProgress = AtomicBoolean(false)

    override fun executeSync(trigger: SyncTrigger) {
        HTLogger.d(TAG, "executing sync for trigger $trigger")
        tasks.addLast(trigger)
        timedScheduler.schedule({ executeSync() }, 0L, TimedScheduler.TaskType.SYNC_SERVICE_SYNCHRONIZATION)
    }

    private fun executeSync() {
        HTLogger.v(TAG, "executeSync")
        // A caller that loses this race returns at once. Its trigger stays queued and is picked up
        // when the running drain recurses.
        if (!requestInProgress.compareAndSet(false, true)) return

        val task = tasks.poll()

        // An empty queue must release the flag, otherwise every later drain would return early.
        if (task == null) {
            requestInProgress.set(false)
            return
        }

        Util.launchInForeground {
            val step = taskFactory.create(task)
            val result = step.execute()
            // The flag is cleared before the result is handled, so the recursive call below and
            // retry callbacks can claim it again.
            requestInProgress.set(false)
            if (result in listOf(DeviceStateSyncResult.FAILURE, DeviceStateSyncResult.NO_CONNECTION)) {
                // Putting the trigger back at the head keeps its turn ahead of triggers queued
                // later.
                tasks.addFirst(task)
                when (result) {
                    DeviceStateSyncResult.FAILURE -> scheduleWithStandardRetryStrategy()
                    else -> scheduleRetryOnReconnect()
                }
            } else {
                if (tasks.isNotEmpty()) {
                    executeSync()
                }

            }
        }
    }


    private fun scheduleWithStandardRetryStrategy() {
    }

    private fun scheduleRetryOnReconnect() {
        HTLogger.d(TAG, "Scheduling retry on reconnect")
        // Below API 22 this object itself is registered for the connectivity broadcast and handled
        // in onReceive; newer versions use a network callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.registerReceiver(this,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        } else {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(), object : ConnectivityManager.NetworkCallback() {
                    // Waits for a network with the internet capability, drains once, then
                    // unregisters so later network changes do not trigger drains.
                    override fun onAvailable(network: Network) =
                        super.onAvailable(network).also {
                            HTLogger.d(TAG, "onAvailable")
                            executeSync()
                            connectivityManager.unregisterNetworkCallback(this)
                        }
                })
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        HTLogger.d(TAG, "Received connectivity broadcast with extras ${intent?.extras}")
        // Missing extras give null and a missing key gives false; in both cases the connection
        // counts as restored.
        val noConnectivity = intent?.extras?.getBoolean(
            ConnectivityManager.EXTRA_NO_CONNECTIVITY)

        if (noConnectivity == true) {
            HTLogger.v(TAG, "Network connection wasn't restored yet")
            return
        } else {
            HTLogger.v(TAG, "Network connection was restored.")
            executeSync()
            // The receiver is unregistered only after a broadcast that reports connectivity, so it
            // stays registered through no-connectivity broadcasts.
            context?.unregisterReceiver(this)
        }

    }

    companion object {
        const val TAG = "SyncService"
    }


}
