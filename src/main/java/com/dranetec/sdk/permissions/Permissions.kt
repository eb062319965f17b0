/*
 * Tells whether one runtime permission is granted, as a plain function and as a Context extension.
 */
package com.dranetec.sdk.permissions

import android.content.Context
import android.content.pm.PackageManager

fun hasPermission(context: Context, permission: String): Boolean =
    context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

/**
 * Both compile to a static hasPermission(Context, String), so the JVM name must differ.
 */
@JvmName("contextHasPermission")
fun Context.hasPermission(permission: String): Boolean = hasPermission(this, permission)
