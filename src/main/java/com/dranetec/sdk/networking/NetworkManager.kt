package com.dranetec.sdk.networking

/**
 * Sends a request; its listeners get the result on the main thread.
 */
interface NetworkManager {
    fun execute(request: HTRequest<*>)
}
