package com.dranetec.sdk.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import com.dranetec.sdk.logger.HTLogger

/**
 * Checks the permissions tracking needs: fine location, activity recognition (API 29+) and, when
 * the config requires it, background location (API 29+).
 */
class PermissionsRequestStep(
    private val context: Context,
    private val shouldRequestPermissions: Boolean,
    private val backgroundLocationRequired: Boolean
) {
    fun performPermissionsCheck(): PermissionCheckResult {
        val required = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            required.add(Manifest.permission.ACTIVITY_RECOGNITION)
            if (backgroundLocationRequired) required.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        val missing = required.filterNot { hasPermission(context, it) }
        if (missing.isEmpty()) return PermissionCheckSuccess
        // The library has no screen of its own to ask from; the host app requests them.
        HTLogger.w(TAG, "Missing permissions $missing, request by the app: $shouldRequestPermissions")
        return PermissionCheckError(missing)
    }

    companion object {
        private const val TAG = "PermissionsRequestStep"
    }
}
