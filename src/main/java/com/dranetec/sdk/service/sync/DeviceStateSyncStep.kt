/*
 * One unit of device sync work, run from a coroutine.
 */
package com.dranetec.sdk.service.sync

interface DeviceStateSyncStep {
    suspend fun execute(): DeviceStateSyncResult
}
