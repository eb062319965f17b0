/*
 * Runs the SDK's start-up steps in a fixed order inside one suspend call and maps their outcomes
 * to an InitResult. Authorization data is fetched first, and an AuthFailure ends the run with
 * INVALID_ACCOUNT before any other step starts. The push token refresh and device registration
 * then run in turn, but their results are only logged and never change the returned value. The
 * permission check runs last and alone decides between SUCCESS and MISSING_PERMISSIONS.
 */
package com.dranetec.sdk.pipelines

import android.content.Context
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.networking.AuthFailure
import com.dranetec.sdk.networking.AuthorizedNetworkManager
import com.dranetec.sdk.networking.GetAuthDataStep
import com.dranetec.sdk.permissions.PermissionCheckError
import com.dranetec.sdk.permissions.PermissionCheckSuccess
import com.dranetec.sdk.permissions.PermissionsRequestStep
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.Injector

/**
 * Executes initialization work and returns enum value representing the result.
 */
internal class InitializationPipeline(
    applicationContext: Context,
    networkManager: AuthorizedNetworkManager,
    config: HTConfig,
    sdkState: SdkServiceState,
    shouldRequestPermissions: Boolean,
    accountRepository: AccountRepository
) {
    private val authDataStep = GetAuthDataStep(config, networkManager, accountRepository)
    private val pushTokenStep = RefreshPushTokenStep(accountRepository)
    /**
     * Constructing this step gathers device data immediately, so that work happens when the
     * pipeline is created rather than when it is executed.
     */
    private val registrationStep = DeviceRegistrationStep(
        applicationContext, networkManager, sdkState, config, accountRepository,
        Injector.getOsFrameworkApi()
    )
    /**
     * Whether background location permission is required is read from sdkState once here, at
     * construction.
     */
    private val permissionStep =
        PermissionsRequestStep(
            applicationContext, shouldRequestPermissions,
            sdkState.isBackgroundLocationPermissionRequired()
        )

    /**
     * Executes initialization work and returns enum value representing the result.
     */
    suspend fun executePipeline(): InitResult {
        HTLogger.d(TAG, "executing initialization pipeline")

        val authResult = authDataStep.getAuthToken()

        if (authResult == AuthFailure) {
            return InitResult.INVALID_ACCOUNT
        }

        val tokenRetrievalResult = pushTokenStep.getToken()

        HTLogger.v(TAG, "Push token retrieval result $tokenRetrievalResult")

        val registrationResult = registrationStep.register()

        HTLogger.v(TAG, "Registration result is $registrationResult")

        return when (val permissionResult = permissionStep.performPermissionsCheck()) {
            PermissionCheckSuccess -> InitResult.SUCCESS
            is PermissionCheckError -> InitResult.MISSING_PERMISSIONS
        }
    }

    companion object {
        private const val TAG = "InitializationPipeline"
    }
}
