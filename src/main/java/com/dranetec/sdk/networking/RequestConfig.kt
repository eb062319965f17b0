package com.dranetec.sdk.networking

import com.android.volley.Request
import com.android.volley.Response
import com.dranetec.sdk.models.DeviceInfo
import com.dranetec.sdk.utils.Injector
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Builds the SDK's requests to the tracking server.
 */
object RequestConfig {

    /**
     * PUT of the device data to `url/deviceId`; null when there is no device id.
     */
    fun createRegisterDeviceRequest(
        tag: String, url: String, deviceId: String?, deviceInfo: DeviceInfo,
        listener: Response.Listener<String>, errorListener: Response.ErrorListener
    ): HTRequest<String>? {
        if (deviceId.isNullOrEmpty()) return null
        return HTRequest(Request.Method.PUT, "$url/$deviceId", Injector.getGson().toJson(deviceInfo),
            { it }, listener, errorListener).also { it.tag = tag }
    }

    /**
     * GET of a JSON object, such as the remote config.
     */
    fun createSyncDeviceRequest(
        tag: String, url: String,
        listener: Response.Listener<JsonObject>, errorListener: Response.ErrorListener
    ): HTRequest<JsonObject> =
        HTRequest(Request.Method.GET, url, null, { JsonParser.parseString(it).asJsonObject },
            listener, errorListener).also { it.tag = tag }

    /**
     * POST of a JSON body whose reply is a JSON object.
     */
    fun createPostRequest(
        tag: String, url: String, body: String,
        listener: Response.Listener<JsonObject>, errorListener: Response.ErrorListener
    ): HTRequest<JsonObject> =
        HTRequest(Request.Method.POST, url, body, { JsonParser.parseString(it).asJsonObject },
            listener, errorListener).also { it.tag = tag }
}
