package com.dranetec.sdk.config

import com.google.gson.annotations.SerializedName

/**
 * Sync intervals in seconds, read by Gson from the remote config object; absent keys keep the
 * defaults.
 */
data class SyncConfig(
    @SerializedName("sync_while_tracking_interval")
    val syncWhileTrackingInterval: Long = 300L,
    @SerializedName("sync_while_tracking_interval_on_low_battery")
    val syncWhileTrackingIntervalOnLowBattery: Long = 900L
)
