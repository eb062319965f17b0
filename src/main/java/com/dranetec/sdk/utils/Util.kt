package com.dranetec.sdk.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object Util {
    private val scope = CoroutineScope(SupervisorJob())

    /** Runs the block on the main thread */
    fun launchInForeground(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.Main, block = block)

    /** Runs the block on a background thread */
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.IO, block = block)
}
