package com.dranetec.sdk

import android.content.Context
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState

/**
 * Per-account observer of the tracking state.
 */
class TrackingStateObserver(
    private val context: Context,
    private val sdkState: SdkServiceState,
    private val accountRepository: AccountRepository
)
