package com.dranetec.sdk.service.recievers

/**
 * eventType is the system action, a key of HealthData.HINT_FOR_ACTIONS. Posted sticky.
 */
data class GenericHealthEvent(val eventType: String)
