package com.dranetec.sdk.models

import android.content.Context
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.google.gson.Gson

/**
 * Per-account owner of the geotags stored in DBHelper.
 */
class GeotagProcessor(
    private val context: Context,
    private val networkManager: AuthorizedNetworkManager,
    private val config: HTConfig,
    private val accountRepository: AccountRepository,
    private val gson: Gson,
    private val dbHelper: DBHelper,
    private val sdkState: SdkServiceState
)
