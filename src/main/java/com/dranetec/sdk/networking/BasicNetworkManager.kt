/*
 * Runs an HTRequest on OkHttp instead of a Volley queue: execute copies its method, URL, headers
 * and body into an enqueued call. On OkHttp's thread the reply becomes a Volley NetworkResponse,
 * has its status checked and is parsed by the request itself. Only delivery is posted to the main
 * handler, and failures reach the listeners as Volley errors.
 */
package com.dranetec.sdk.networking

import android.os.Handler
import android.os.Looper
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.dranetec.sdk.logger.HTLogger
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Runs requests without auth on OkHttp. As with Volley, replies other than 2xx are errors and
 * listeners are called on the main thread.
 */
class BasicNetworkManager(private val okHttpClient: OkHttpClient, private val gson: Gson) : NetworkManager {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(request: HTRequest<*>) {
        val body = request.body?.toRequestBody(request.bodyContentType.toMediaType())
        // Any other Volley method constant, GET included, goes out as GET.
        val method = when (request.method) {
            Request.Method.POST -> "POST"
            Request.Method.PUT -> "PUT"
            Request.Method.DELETE -> "DELETE"
            else -> "GET"
        }
        val builder = okhttp3.Request.Builder().url(request.url).method(method, body)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        okHttpClient.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                HTLogger.w(TAG, "Request to ${request.url} failed", e)
                // An I/O failure, such as no connection or a timeout, reaches the error listener
                // as NoConnectionError.
                deliverError(request, NoConnectionError(e))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once its body is read whole; no body gives an empty
                // array, and a repeated header keeps its last value.
                val networkResponse = response.use {
                    NetworkResponse(it.code, it.body?.bytes() ?: ByteArray(0),
                        it.headers.toMap(), false)
                }
                // For example, a 401 becomes a ServerError carrying the response, which
                // GetAuthDataStep reads to return AuthFailure.
                if (networkResponse.statusCode !in 200..299) {
                    deliverError(request, ServerError(networkResponse))
                    return
                }
                // Parsing runs on the OkHttp thread. For example, an empty 200 body makes the JSON
                // object parsers throw, and HTRequest turns that into a ParseError.
                val parsed = request.parseNetworkResponse(networkResponse)
                mainHandler.post {
                    if (parsed.isSuccess) deliver(request, parsed.result) else request.deliverError(parsed.error)
                }
            }
        })
    }

    private fun deliverError(request: HTRequest<*>, error: VolleyError) {
        mainHandler.post { request.deliverError(error) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> deliver(request: HTRequest<T>, result: Any?) {
        request.deliverResponse(result as T)
    }

    companion object {
        private const val TAG = "BasicNetworkManager"
    }
}
