package com.dranetec.sdk.utils

/**
 * What the SDK reads from the OS about the device and the host app's declarations.
 */
interface OsApis {
    fun getHardwareId(): String
    fun getRequestedBackgroundLocation(): Boolean
    fun getForegroundServiceTypeRemoved(): Boolean
}
