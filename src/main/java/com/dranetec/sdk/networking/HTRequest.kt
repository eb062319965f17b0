/*
 * Carries a body string and a parser function. Volley or BasicNetworkManager reads its headers,
 * body and content type, then calls parseNetworkResponse and deliverResponse to hand the parsed
 * value to the listener.
 */
package com.dranetec.sdk.networking

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * Volley request with a JSON body and a parser for the reply text. Parsing and delivery are public
 * so that BasicNetworkManager can run it on OkHttp.
 */
class HTRequest<T>(
    method: Int,
    url: String,
    private val body: String?,
    private val parser: (String) -> T,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : Request<T>(method, url, errorListener) {

    /**
     * One value per name: a second addHeader with the same name replaces the first.
     */
    private val headers = HashMap<String, String>()

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    override fun getHeaders(): Map<String, String> = headers

    override fun getBody(): ByteArray? = body?.toByteArray(Charsets.UTF_8)

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    public override fun parseNetworkResponse(response: NetworkResponse): Response<T> =
        try {
            // Reply bytes are decoded as UTF-8, and null data as empty text; any exception from
            // the parser becomes a ParseError instead of escaping.
            Response.success(parser(String(response.data ?: ByteArray(0), Charsets.UTF_8)),
                HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            Response.error(ParseError(e))
        }

    public override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }
}
