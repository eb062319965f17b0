package com.dranetec.sdk.service.health

/**
 * Why a tracking session starts; previousSessionState is set when an earlier session ended
 * without being stopped.
 */
data class StartEvent(val startTrigger: StartTrigger, val previousSessionState: PreviousSessionState?)

/**
 * lastActive is the last time, in milliseconds, that the earlier session was seen alive.
 */
data class PreviousSessionState(val lastActive: Long)
