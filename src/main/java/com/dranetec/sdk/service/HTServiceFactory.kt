package com.dranetec.sdk.service

import android.content.Context

/**
 * Builds the tracking services of an account scope on the shared sensor.
 */
class HTServiceFactory(private val context: Context, private val osSensor: OsSensor)
