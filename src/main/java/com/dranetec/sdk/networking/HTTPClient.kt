package com.dranetec.sdk.networking

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * Holds the Volley request queue of an account scope; the queue starts on first use.
 */
class HTTPClient(private val context: Context) {
    private val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(context) }

    fun add(request: HTRequest<*>) {
        requestQueue.add(request)
    }
}
