/*
 * Registers the device's collected data with the backend only when that data has changed, turning
 * a callback-based Volley request into a suspend call. Device data is gathered once at
 * construction. register compares its hash with the version stored in the account repository and
 * sends a request only when they differ, recording the new hash after a successful response.
 */
package com.dranetec.sdk.pipelines

import android.content.Context
import com.android.volley.Response
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.DeviceInfo
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.RequestConfig
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.OsApis
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class DeviceRegistrationStep(
    context: Context,
    private val networkManager: AuthorizedNetworkManager,
    sdkState: SdkServiceState,
    config: HTConfig,
    private val accountRepository: AccountRepository,
    osApis: OsApis
) {
    private val deviceInfoUrlBase: String = config.deviceInfoUrlBase
    /**
     * Collected once per instance, so device state that changes after construction is not seen by
     * register.
     */
    private val deviceInfo: DeviceInfo = DeviceInfo.getDeviceData(context, sdkState, osApis, accountRepository)

    suspend fun register(): RegistrationResult =
        suspendCoroutine { continuation ->
            HTLogger.d(TAG, "device registration on url $deviceInfoUrlBase")
            // An equal hash means the same data was already accepted, so the call succeeds without
            // any network request.
            if (deviceInfo.hashCode() == accountRepository.deviceDataVersion) {
                continuation.resume(RegistredSuccessfully)
            } else {
                val request = RequestConfig.createRegisterDeviceRequest(
                    TAG, deviceInfoUrlBase, accountRepository.deviceId, deviceInfo,
                    Response.Listener {
                        HTLogger.d(TAG, "device registered")
                        // The hash is saved only on success, so a failed request keeps the old
                        // version and the next register call sends again.
                        accountRepository.deviceDataVersion = deviceInfo.hashCode()
                        continuation.resume(RegistredSuccessfully)
                    },
                    Response.ErrorListener { error ->
                        continuation.resume(RegistrationError(error))
                    }
                )
                if (request == null) {
                    // Resuming here is required, because no listener will fire and the suspended
                    // caller would otherwise never continue.
                    continuation.resume(RegistrationError(IllegalStateException("Can't create registration request")))
                } else {
                    networkManager.execute(request)
                }
            }
        }

    companion object {
        private const val TAG = "DeviceRegistrationStep"
    }
}
