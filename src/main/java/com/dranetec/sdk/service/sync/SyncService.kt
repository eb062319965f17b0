/*
 * Starts a device sync for the given trigger.
 */
package com.dranetec.sdk.service.sync

interface SyncService {
    fun executeSync(trigger: SyncTrigger)
}
