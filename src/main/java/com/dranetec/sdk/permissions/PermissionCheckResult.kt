/*
 * Either every required permission is granted, or the error lists those still missing.
 */
package com.dranetec.sdk.permissions

/**
 * Result of PermissionsRequestStep.
 */
sealed class PermissionCheckResult

object PermissionCheckSuccess : PermissionCheckResult()

data class PermissionCheckError(val missingPermissions: List<String>) : PermissionCheckResult()
