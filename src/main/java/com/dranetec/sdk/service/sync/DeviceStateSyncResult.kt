/*
 * Outcome of one device sync step, as execute returns it.
 */
package com.dranetec.sdk.service.sync

enum class DeviceStateSyncResult {
    SUCCESS, IGNORED, FAILURE, NO_CONNECTION
}
