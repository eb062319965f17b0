package com.dranetec.sdk.service.recievers

/**
 * Posted sticky when the OS shuts down.
 */
data class OsShutdownEvent(val eventType: String)
