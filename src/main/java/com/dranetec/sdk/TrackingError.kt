package com.dranetec.sdk

/**
 * An error reported through TrackingErrorEvent; code 6 is a failed write to the SDK database.
 */
data class TrackingError(val code: Int)
