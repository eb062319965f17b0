package com.dranetec.sdk.service.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Runs tasks on the main thread after a delay; the tasks of one type can be cancelled together.
 */
class TimedScheduler {
    private val handler = Handler(Looper.getMainLooper())

    fun schedule(task: Runnable, delayMillis: Long, type: TaskType) {
        handler.postAtTime(task, type, SystemClock.uptimeMillis() + delayMillis)
    }

    fun cancelAll(type: TaskType) {
        handler.removeCallbacksAndMessages(type)
    }

    enum class TaskType {
        NETWORK_RETRY, HEALTHCHECK, SYNC_SERVICE_SYNCHRONIZATION
    }
}
