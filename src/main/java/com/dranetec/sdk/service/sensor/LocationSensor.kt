package com.dranetec.sdk.service.sensor

import android.content.Context
import com.dranetec.sdk.service.OsSensor

/**
 * The process-wide location sensor.
 */
class LocationSensor(private val context: Context) : OsSensor
