package com.dranetec.sdk.utils

import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * Starts init on its own thread at once; the first access to the value waits for it and gets its
 * exception, if it threw one.
 */
fun <T> asyncInit(init: () -> T): Lazy<T> {
    val task = FutureTask(init)
    Thread(task, "asyncInit").start()
    return lazy {
        try {
            task.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
}
