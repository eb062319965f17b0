package com.dranetec.sdk.service.recievers

import android.content.Intent

/**
 * eventType is the battery or power Intent action.
 */
data class BatteryEvent(val eventType: String) {
    companion object {
        /** Health hint of each battery action */
        val BATTERY_ACTIONS: Map<String, String> = mapOf(
            Intent.ACTION_POWER_CONNECTED to "battery.charging",
            Intent.ACTION_POWER_DISCONNECTED to "battery.discharging",
            Intent.ACTION_BATTERY_LOW to "battery.low",
            Intent.ACTION_BATTERY_OKAY to "battery.back_to_normal"
        )
    }
}
