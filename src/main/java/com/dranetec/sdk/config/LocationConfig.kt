package com.dranetec.sdk.config

import com.google.gson.annotations.SerializedName

/**
 * Location section of the remote config object, read by Gson.
 */
data class LocationConfig(
    @SerializedName("background_location_required")
    val backgroundLocationRequired: Boolean = false
)
