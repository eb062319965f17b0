package com.dranetec.sdk.networking

import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.repositories.AccountRepository

/**
 * Sends requests through Volley with the account's auth token, once GetAuthDataStep has one.
 */
class AuthorizedNetworkManager(
    private val config: HTConfig,
    private val accountRepository: AccountRepository,
    private val httpClient: HTTPClient
) : NetworkManager {

    override fun execute(request: HTRequest<*>) {
        accountRepository.authToken?.let { request.addHeader("Authorization", "Bearer $it") }
        httpClient.add(request)
    }
}
