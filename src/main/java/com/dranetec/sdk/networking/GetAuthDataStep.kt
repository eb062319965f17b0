/*
 * Bridges the callback request into a coroutine: the caller stays suspended until one of the two
 * listeners resumes it with an AuthResult.
 */
package com.dranetec.sdk.networking

import com.android.volley.Response
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.repositories.AccountRepository
import com.google.gson.JsonObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Exchanges the account's publishable key and device id for an auth token, stored in the account
 * repository.
 */
class GetAuthDataStep(
    private val config: HTConfig,
    private val networkManager: AuthorizedNetworkManager,
    private val accountRepository: AccountRepository
) {
    suspend fun getAuthToken(): AuthResult = suspendCoroutine { continuation ->
        val body = JsonObject()
        body.addProperty("publishable_key", accountRepository.publishableKey)
        body.addProperty("device_id", accountRepository.deviceId)
        val request = RequestConfig.createPostRequest(TAG, config.authUrl, body.toString(),
            Response.Listener {
                // A reply with no access_token stores null, which removes the stored token, yet it
                // still resumes with AuthSuccess.
                accountRepository.authToken = it.get("access_token")?.asString
                continuation.resume(AuthSuccess)
            },
            Response.ErrorListener {
                val code = it.networkResponse?.statusCode
                HTLogger.w(TAG, "Auth request failed with code $code")
                // 401 or 403 means the key was refused; any other code, or none at all as on no
                // connection or a parse error, gives AuthError.
                continuation.resume(if (code == 401 || code == 403) AuthFailure else AuthError(it))
            })
        networkManager.execute(request)
    }

    companion object {
        private const val TAG = "GetAuthDataStep"
    }
}
