package com.dranetec.sdk.eventbus

/**
 * changedTime is in milliseconds since the epoch.
 */
data class LocationAvailabilityChangedEvent(val isAvailable: Boolean, val changedTime: Long)
