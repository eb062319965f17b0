package com.dranetec.sdk.pipelines

import com.dranetec.sdk.repositories.AccountRepository

/**
 * The library has no push service of its own: the token is the one the host app stored in the
 * account repository.
 */
internal class RefreshPushTokenStep(private val accountRepository: AccountRepository) {
    fun getToken(): String? = accountRepository.pushToken
}
