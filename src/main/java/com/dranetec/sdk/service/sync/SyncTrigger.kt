package com.dranetec.sdk.service.sync

/**
 * The ordinal travels in SyncBroadcastReceiver's extra, so the order is part of the broadcast.
 */
enum class SyncTrigger {
    APP_STOP, PERIODIC_WHILE_TRACKING, PERIODIC_WHILE_TRACKING_ON_LOW_BATTERY
}
