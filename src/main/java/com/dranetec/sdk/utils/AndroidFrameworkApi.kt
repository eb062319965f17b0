package com.dranetec.sdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.provider.Settings

class AndroidFrameworkApi(private val context: Context) : OsApis {

    override fun getHardwareId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Whether the host app's manifest asks for background location */
    override fun getRequestedBackgroundLocation(): Boolean =
        packageInfo(PackageManager.GET_PERMISSIONS).requestedPermissions
            ?.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) ?: false

    /** Whether no service of the host app keeps the foreground service type "location" */
    override fun getForegroundServiceTypeRemoved(): Boolean =
        packageInfo(PackageManager.GET_SERVICES).services
            ?.none { it.foregroundServiceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION != 0 } ?: true

    private fun packageInfo(flags: Int) = context.packageManager.getPackageInfo(context.packageName, flags)
}
