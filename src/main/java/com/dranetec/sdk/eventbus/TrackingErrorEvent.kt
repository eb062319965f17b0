/*
 * Wraps a TrackingError, whose numeric code tells what failed, as an event.
 */
package com.dranetec.sdk.eventbus

import com.dranetec.sdk.TrackingError

data class TrackingErrorEvent(val error: TrackingError)
